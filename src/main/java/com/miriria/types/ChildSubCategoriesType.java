/*
 * A TopicType that carries its own ID plus subCategoriesId, which ties it to the SubCategoriesType
 * with the same subCategoriesId.
 */
package com.miriria.types;

public class ChildSubCategoriesType extends TopicType {
	private int childSubCategoriesId;
	private int subCategoriesId;

	public int getChildSubCategoriesId() {
		return childSubCategoriesId;
	}

	public void setChildSubCategoriesId(int childSubCategoriesId) {
		this.childSubCategoriesId = childSubCategoriesId;
	}

	public int getSubCategoriesId() {
		return subCategoriesId;
	}

	public void setSubCategoriesId(int subCategoriesId) {
		this.subCategoriesId = subCategoriesId;
	}
}
