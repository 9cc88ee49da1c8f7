/*
 * Stand-in for the simple-fb library's feed post (see SimpleFacebook.java): the fields a post is
 * built from.
 */
package com.sromku.simple.fb.entities;

public class Feed {
	private String message;
	private String name;
	private String picture;
	private String description;
	private String link;

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public static class Builder {
		private final Feed feed = new Feed();

		public Builder setMessage(String message) {
			feed.message = message;
			return this;
		}

		public Builder setName(String name) {
			feed.name = name;
			return this;
		}

		public Builder setPicture(String picture) {
			feed.picture = picture;
			return this;
		}

		public Builder setDescription(String description) {
			feed.description = description;
			return this;
		}

		public Builder setLink(String link) {
			feed.link = link;
			return this;
		}

		public Feed build() {
			return feed;
		}
	}
}
