/*
 * Holds one public static String array of image URLs per content category: poetry, duas, quotes,
 * wallpapers, jokes, and a user-defined set. Nothing here loads or checks the URLs; other code
 * reads the arrays directly by field name. Every array shown holds exactly one entry, and that
 * entry is the same URL literal in all of them.
 */
package evnolor.com.evnolor.webservice;

/**
 * Only static fields are declared, so callers use Images.fieldName without making an instance. The
 * arrays are built once, when the class is first initialized, and are then shared by every reader
 * in the process.
 */
public class Images {


    /**
     * The fields are public and not final, so any code can assign a new array to a field or
     * overwrite its element 0, and every later reader sees that change.
     */
    public static String[] lovePoetryImages_urls = new String[]{
    "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * With one element the only valid index is 0; reading index 1 of this or any other array here
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] sadPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * The same string literal is interned by the JVM, so element 0 here and in every other array
     * refers to one String object, and comparing any two of them with == gives true.
     */
    public static String[] funnyPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * The trailing comma after the last element is allowed in Java array initializers and adds no
     * element, so the length stays 1.
     */
    public static String[] friendsPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * If a caller maps a list position onto an array with position % length, it gets index 0 for
     * any position here: for example 7 % 1 = 0, so every position loads this one URL.
     */
    public static String[] birthdayPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] politicalPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * The fields from here through ashura_muharramPoetryImages_urls are named for dates and
     * occasions. Each is a separate array, so changing one leaves the others untouched even where
     * their text matches.
     */
    public static String[] valentineDayPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] newYearPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] independeneDayPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] kashmirDayPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] iqbalDayPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] quaidDayPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] eid_ul_fitrPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] eid_ul_adhaPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] shab_e_meraajPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] shab_e_baratPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] ashura_muharramPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * The season and weather poetry arrays hold URL text only, so the image format and size depend
     * on what the server returns for that address.
     */
    public static String[] summerPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] autumnPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] winterPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] springPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] rainPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * The last two poetry arrays are named by line count rather than by theme, yet their contents
     * are laid out exactly like the themed ones.
     */
    public static String[] twoLinesPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] fourLinesPoetryImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };


    /**
     * The dua image arrays start here. Grouping is by field name and blank lines only; there is no
     * nesting and no parent array tying a group together.
     */
    public static String[] duaForParentsImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] duaForSisterImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] duaForBrotherImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] duaForFriendsImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] duaForLoversImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };


    /**
     * The quote image arrays run from here to positiveAttitudeQuotesImages_urls. The attitude
     * category comes in four variants, and each variant is its own one-entry array.
     */
    public static String[] lifeQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] loveQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] sadQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] sickQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] happyQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] angryQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] friendshipQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] funnyQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] newyearQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] islamicQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] christmasQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] girlsAttitudeQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] boysAttitudeQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] badAttitudeQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] positiveAttitudeQuotesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * The wallpaper image arrays run from here to technologyWallpapersImages_urls. Callers must
     * spell a field exactly as declared, for example fantacyWallpapersImages_urls, or the code
     * will not compile.
     */
    public static String[] abstractWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] animalWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] beachWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] bikesWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] carsWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * christmasWallpapersImages_urls is a separate array from christmasQuotesImages_urls above, so
     * the two categories can be given different URLs without affecting each other.
     */
    public static String[] christmasWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] fantacyWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] flowersWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] gamesWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] loveWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] musicWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] movieWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] natureWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] otherWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] sportsWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] technologyWallpapersImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * The joke image arrays run from here to doctorJokesImages_urls. To add an image to a
     * category, add another string inside its braces, which raises that array's length and its
     * valid index range.
     */
    public static String[] husbandWifeJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] boysGirlsJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] kidsJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] pathanJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] sardarJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] animalJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] officeJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] politicalJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] schoolJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    public static String[] doctorJokesImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

    /**
     * userDefinedImages_urls sits outside the themed groups. Like the others it starts with a
     * single URL, and because it is a static field, whatever is stored here lasts for the life of
     * the process.
     */
    public static String[] userDefinedImages_urls = new String[]{
            "https://media-host.example//appdata//newislami//bags_banner.jpg",
    };

}
