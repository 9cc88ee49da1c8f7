/*
 * A TopicType that carries its own ID plus categoriesId, which ties it to the CategoriesType with
 * the same ID.
 */
package com.miriria.types;

public class SubCategoriesType extends TopicType {
	private int subCategoriesId;
	private int categoriesId;

	public int getSubCategoriesId() {
		return subCategoriesId;
	}

	public void setSubCategoriesId(int subCategoriesId) {
		this.subCategoriesId = subCategoriesId;
	}

	public int getCategoriesId() {
		return categoriesId;
	}

	public void setCategoriesId(int categoriesId) {
		this.categoriesId = categoriesId;
	}
}
