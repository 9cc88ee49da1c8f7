/*
 * Shared constants: preference keys with their default values, popup sizes split into tablet and
 * mobile sets, and two question strings in markup form. It also holds three mutable static
 * selection counters that any class can read or overwrite.
 */
package com.miriria.singletons;

public class Constants {

	/**
	 * Twelve display kinds, each carrying an index from 0 to 11 that equals its declaration
	 * position, so index() matches ordinal() for every constant.
	 */
	public enum DisplayType
	{
		MOBILE(0),
		MOBILELAND(1),
		MOBILERETINA(2),
		MOBILERETINALAND(3),
		LARGETABLET(4),
		LARGETABLETLAND(5),
		LARGETABLETRETINA(6),
		LARGETABLETRETINALAND(7),
		XLARGETABLET(8),
		XLARGETABLETLAND(9),
		XLARGETABLETRETINA(10),
		XLARGETABLETRETINALAND(11);
		
		/**
		 * Set once in the constructor, so it keeps its value even if the constants are reordered,
		 * unlike ordinal().
		 */
		private final int index;
		
		DisplayType(int index)
		{
			this.index = index;
		}
		
		public int index()
		{
			return index;
		}
	}
	
	
    /**
     * Keys paired with defaults, all stored as strings, including numeric ids such as "0", so
     * readers must parse them to use them as numbers.
     */
    public static final String PREF_SECTION = "section";
    public static final String PREF_SELECTION_ID = "sectionID";
    public static final String PREF_DEFAULT_SECTION = "default section";
    public static final String PREF_DEFAULT_SELECTION_ID = "0";
    public static final String PREF_CHILD_SUB_SCETION_ID = "subSectionID";
    public static final String PREF_CHILD_SUB_SCETION_DEFAULT_ID = "0";
    public static final String PREF_SUB_SCETION_ID = "childSubSectionID";
    public static final String PREF_SUB_SCETION_DEFAULT_ID = "0";

    public static final  String PREF_IS_GRAPH_QUESTION = "graphquestion";
    public static final  String PREF_IS_GRAPH_QUESTION_DEFAULT = "0";
    
    /**
     * Mutable, unsynchronized and shared across the process, each starting at 0.
     */
    public static int Selection = 0;
    public static int SubSelection = 0;
    public static int ChildSubSelection = 0;

    /**
     * Tablet popup sizes; the mobile set below differs only in width, 290 against 420, while the
     * height of 300 and the minimum of 50 match.
     */
    public static final int  POPUP_HEIGHT_MINIMUM_TAB = 50;
    public static final int  POPUP_WIDTH_TAB = 420;
    public static final int  POPUP_HEIGHT_TAB = 300;
    
    public static final int  POPUP_HEIGHT_MINIMUM_MOBILE = 50;
    public static final int  POPUP_WIDTH_MOBILE = 290;
    public static final int  POPUP_HEIGHT_MOBILE = 300;

    /**
     * Markup text that puts \hspace1ex between words to force spacing; Java escaping doubles each
     * backslash, so "\\\\" in the source yields "\\" in the text, and \color{blue} and \color{red}
     * wrap the two parts.
     */
    public static final String D208 = "\\hspace1ex \\color{blue} { Two \\hspace1ex trains \\hspace1ex (M \\hspace1ex and \\hspace1ex N) \\hspace1ex depart \\hspace1ex at \\hspace1ex the \\hspace1ex same \\hspace1ex  time \\hspace1ex from \\hspace1ex two \\hspace1ex towns \\hspace1ex 380km \\hspace1ex apart.  \\\\ \\hspace1ex Train \\hspace1ex M \\hspace1ex travels \\hspace1ex at \\hspace1ex 70km/h \\hspace1ex  towards \\hspace1ex train \\hspace1ex  N \\hspace1ex and \\hspace1ex train \\hspace1ex N \\hspace1ex travels \\hspace1ex 20km/h \\hspace1ex faster \\hspace1ex towards \\hspace1ex train \\hspace1ex M. \\\\ \\hspace1ex  How \\hspace1ex far \\hspace1ex did \\hspace1ex train \\hspace1ex  M \\hspace1ex travel \\hspace1ex before \\hspace1ex meeting \\hspace1ex train \\hspace1ex N.} \\hspace1ex \\\\ \\color{red} { \\hspace1ex Let \\hspace1ex x \\hspace1ex be \\hspace1ex the \\hspace1ex distance \\hspace1ex that \\hspace1ex train \\hspace1ex M \\hspace1ex travelled \\hspace1ex when \\hspace1ex the \\hspace1ex  two \\hspace1ex trains \\hspace1ex meet. \\\\ \\hspace1ex  What \\hspace1ex is \\hspace1ex the \\hspace1ex distance \\hspace1ex of \\hspace1ex train \\hspace1ex N \\hspace1ex when \\hspace1ex they \\hspace1ex meet \\hspace1ex each \\hspace1ex other \\hspace1ex in \\hspace1ex  terms \\hspace1ex of \\hspace1ex  x? }";
    
    public static final String GRAPH_QUESTION ="\\hspace1ex See \\hspace1ex attached \\hspace1ex graph \\hspace1ex for \\hspace1ex question \\hspace1ex detail \\ldotp";
}
