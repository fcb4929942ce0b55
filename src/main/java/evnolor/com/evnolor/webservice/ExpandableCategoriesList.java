/*
 * A list adapter backed by two static arrays. Header titles come from groups, and the entries
 * under groups[i] come from children[i], so the two arrays must keep the same length and order.
 * Each call builds a new TextView from getGenericView and restyles it as a group or a child;
 * passed-in views are never reused. getChild also maps three matching negative position pairs to
 * fixed keys that ordinary list positions never reach.
 */
package evnolor.com.evnolor.webservice;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import evnolor.com.evnolor.R;

/**
 * This is a custom base adapter to show expandable list and its implementation pattern
 * Its a sub class of BaseExpandableListAdapter.
 */

public class ExpandableCategoriesList extends BaseExpandableListAdapter {

    /**
     * getGroupCount comes from this array, while getChildrenCount indexes children with the same
     * position. Both arrays currently hold eight entries, and they must stay equal.
     */
    public static String[] groups = new String[]{"Poetry", "2 Lines Poetry", "4 Lines Poetry", "Dua", "Quotes", "Wallpapers", "Jokes", "User Defined Posts"
    };
    /**
     * Rows line up with groups by index. For example, getChild(5, 4) is row "Wallpapers", entry 4,
     * which is "Cars".
     */
    public static String[][] children = new String[][]{
            new String[]{"Love", "Sad", "Funny", "Friends", "Birthday", "Political", "Valentine’s Day", "New Year", "Independence Day", "Kashmir Day", "Iqbal Day",
                    "Quaid-e-Azam Day", "Eid-ul-Fitr", "Eid-ul-Adha", "Shab-e-Meraj", "Shab-e-Barat", "Ashura/Muharram", "Summer", "Autumn", "Winter", "Spring", "Rain"},
            new String[]{"check 2 lines poetry"},
            new String[]{"check 4 lines poetry"},
            new String[]{"For Parents", "For Sister", "For Brother", "For Friends", "For Lover"},
            new String[]{"Life Quotes", "Love Quotes", "Sad Quotes", "Sick Quotes", "Happy Quotes", "Angry Quotes", "Friendship Quotes", "Funny Quotes", "Islamic Quotes", "Christmas Quotes", "Girls Attitude Quotes", "Boys Attitude Quotes", "Bad Attitude Quotes", "Positive Attitude Quotes"},
            new String[]{"Abstract", "Animal & Birds", "Beach", "Bikes", "Cars", "Christmas", "Fantasy", "Flowers", "Games", "Love", "Music", "Movies", "Nature", "Sports", "Technology", "Other"},
            new String[]{"Husband & Wife Jokes", "Boys & Girls Jokes", "Kids Jokes", "Pathan Jokes", "Sardar Jokes", "Animal Jokes", "Office Jokes", "Political Jokes", "School Jokes", "Doctor Jokes"},
            new String[]{"check user defined posts"}
    };

    private final Context context;

    /* ExpandableCategoriesList constructor to get the context */
    public ExpandableCategoriesList(Context cntxt) {
        this.context = cntxt;
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Both positions must match for a fixed key. A pair such as (-1, 0) falls through to the
        // array lookup and throws ArrayIndexOutOfBoundsException.
        if (groupPosition == -1 && childPosition == -1) {
            return "Fav";
        } else if (groupPosition == -2 && childPosition == -2) {
            return "NewPosts";
        } else if (groupPosition == -3 && childPosition == -3) {
            return "SearchedWallppr";
        } else {
            return children[groupPosition][childPosition];
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children[groupPosition].length;
    }

    /**
     * Builds the base style shared by both view kinds: white background, black text, vertically
     * centred, and group_height_params height with 36 pixels of left padding. Callers then replace
     * the padding, and child views also replace the height.
     */
    public TextView getGenericView() {
        // Layout parameters for the ExpandableListView
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.group_height_params));

        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setLayoutParams(lp);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setPadding(36, 0, 0, 0);
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Return a child view.
        TextView textView = getGenericView();
        // Children get their own height dimension in place of the group height set by
        // getGenericView.
        AbsListView.LayoutParams lpchild = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.child_height_params));
        textView.setLayoutParams(lpchild);
        // This padding replaces the 36 pixels from getGenericView, so child indentation comes only
        // from child_padding_left.
        textView.setPadding((int) context.getResources().getDimension(R.dimen.child_padding_left), 0, 0, 0);
        // Text color for child items
        textView.setTextColor(Color.GRAY);
        textView.setText(getChild(groupPosition, childPosition).toString());
        return textView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    //groupID is the groupPosition
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // Return a view for the group
        TextView textView = getGenericView();

        // Group headers likewise replace the base padding with group_padding_left.
        textView.setPadding((int) context.getResources().getDimension(R.dimen.group_padding_left), 0, 0, 0);

        textView.setText(getGroup(groupPosition).toString());
        // setTextSize with a plain number uses scaled pixels, so headers follow the user's
        // font-size setting.
        textView.setTextSize(22);
        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on any child reach the list's child-click listener.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
