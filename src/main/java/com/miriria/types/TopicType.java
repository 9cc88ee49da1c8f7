/*
 * Plain fields with getters and setters and no checks. The subclasses add only their IDs, so
 * names, dates and pick flags can be handled through this one type at all three levels.
 */
package com.miriria.types;

/** What the topics of the three picker levels have in common: a name, dates and the pick state. */
public abstract class TopicType {
	private String name;
	private String description;
	private String creationDate;
	private String modificationDate;
	/**
	 * Both flags start false. The picker tests read isSelected to check that tapping a picked tile
	 * again withdraws the pick.
	 */
	private boolean selected;
	private boolean rootSelected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getModificationDate() {
		return modificationDate;
	}

	public void setModificationDate(String modificationDate) {
		this.modificationDate = modificationDate;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isRootSelected() {
		return rootSelected;
	}

	public void setRootSelected(boolean rootSelected) {
		this.rootSelected = rootSelected;
	}
}
