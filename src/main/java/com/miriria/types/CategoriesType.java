/*
 * A TopicType with one int ID of its own and no parent ID.
 */
package com.miriria.types;

public class CategoriesType extends TopicType {
	private int categoriesId;

	public int getCategoriesId() {
		return categoriesId;
	}

	public void setCategoriesId(int categoriesId) {
		this.categoriesId = categoriesId;
	}
}
