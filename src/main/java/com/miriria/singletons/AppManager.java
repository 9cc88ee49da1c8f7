/*
 * One lazily made instance is shared by every caller, so a pick written on one screen can be read
 * on the next. It holds three families of values, one per picker level, as plain fields with no
 * checks. QuestionListingActivity reads the three names to build its title.
 */
package com.miriria.singletons;

/**
 * Holds the topic picked on each level of the picker: the database IDs, the grid positions of the
 * picks and the names of the current topics.
 */
public class AppManager {
	private static AppManager instance;

	/**
	 * The ID and position ints all start at 0 until a setter runs.
	 */
	private int categoryID;
	private int subCategoryID;
	private int subSubCategoryID;
	private int selectedCategoryID;
	private int selectedSubCategoryID;
	private int selectedSubSubCategoryID;
	/**
	 * The names start as empty strings, not null, so a title built before any pick comes out
	 * empty: getTopicTitle skips empty names.
	 */
	private String currentCategory = "";
	private String currentSubCategory = "";
	private String currentSubSubCategory = "";

	/**
	 * The first call creates the instance and later calls return that same object. The state
	 * therefore lasts as long as the class stays loaded, not as long as one screen.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	private AppManager() {
	}

	public int getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}

	public int getSubCategoryID() {
		return subCategoryID;
	}

	public void setSubCategoryID(int subCategoryID) {
		this.subCategoryID = subCategoryID;
	}

	public void setSubSubCategoryID(int subSubCategoryID) {
		this.subSubCategoryID = subSubCategoryID;
	}

	public int getSelectedCategoryID() {
		return selectedCategoryID;
	}

	public void setSelectedCategoryID(int selectedCategoryID) {
		this.selectedCategoryID = selectedCategoryID;
	}

	public int getSelectedSubCategoryID() {
		return selectedSubCategoryID;
	}

	public void setSelectedSubCategoryID(int selectedSubCategoryID) {
		this.selectedSubCategoryID = selectedSubCategoryID;
	}

	public int getSelectedSubSubCategoryID() {
		return selectedSubSubCategoryID;
	}

	public void setSelectedSubSubCategoryID(int selectedSubSubCategoryID) {
		this.selectedSubSubCategoryID = selectedSubSubCategoryID;
	}

	public String getCurrentCategory() {
		return currentCategory;
	}

	public void setCurrentCategory(String currentCategory) {
		this.currentCategory = currentCategory;
	}

	public String getCurrentSubCategory() {
		return currentSubCategory;
	}

	public void setCurrentSubCategory(String currentSubCategory) {
		this.currentSubCategory = currentSubCategory;
	}

	public String getCurrentSubSubCategory() {
		return currentSubSubCategory;
	}

	public void setCurrentSubSubCategory(String currentSubSubCategory) {
		this.currentSubSubCategory = currentSubSubCategory;
	}
}
