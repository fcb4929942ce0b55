package evnolor.com.evnolor.webservice;

public class ScalingUtilities {

	/**
	 * ScalingLogic defines how scaling should be carried out if source and
	 * destination image has different aspect ratio.
	 */
	public static enum ScalingLogic {
		/**
		 * CROP and FIT name the two scaling choices; no scaling code exists in this class.
		 */
		CROP, FIT
	}

}
