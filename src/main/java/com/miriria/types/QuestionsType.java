/*
 * A plain holder of one question's fields, filled through setters and read back through getters
 * with no checks. Reference fields start null and ints start 0 until set. QuestionListingActivity
 * gets a list of these from LocalDBHelper.getAllQuestionHelper and passes it to
 * QuestionListAdapter. The tests read questionNo to see which questions a topic opened, for
 * example [7, 8] for Geometry.
 */
package com.miriria.types;

import java.util.ArrayList;

public class QuestionsType {
	private int uId;
	private String questions;
	private String imageName;
	private String imagePath;
	private String localPath;
	private String description;
	/**
	 * Dates are stored as strings exactly as given; nothing here parses or checks them.
	 */
	private String creationDate;
	private String modificationDate;
	/**
	 * questionNo is the number the picker tests compare, for example [3, 4] for Simultaneous.
	 */
	private int questionNo;
	private int qType;
	private int qLongType;
	private String descLongType;
	private String level;
	private ArrayList<String> levels;
	private ArrayList<String> levelsType;
	private ArrayList<String> levelsDesc;

	public int getuId() {
		return uId;
	}

	public void setuId(int uId) {
		this.uId = uId;
	}

	public String getQuestions() {
		return questions;
	}

	public void setQuestions(String questions) {
		this.questions = questions;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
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

	public int getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}

	public int getqType() {
		return qType;
	}

	public void setqType(int qType) {
		this.qType = qType;
	}

	public int getqLongType() {
		return qLongType;
	}

	public void setqLongType(int qLongType) {
		this.qLongType = qLongType;
	}

	public void setDescLongType(String descLongType) {
		this.descLongType = descLongType;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public ArrayList<String> getLevels() {
		return levels;
	}

	/**
	 * The setters for the three lists store the list passed in. A caller that later changes that
	 * list also changes what the getters return.
	 */
	public void setLevels(ArrayList<String> levels) {
		this.levels = levels;
	}

	public ArrayList<String> getLevelsType() {
		return levelsType;
	}

	public void setLevelsType(ArrayList<String> levelsType) {
		this.levelsType = levelsType;
	}

	public ArrayList<String> getLevelsDesc() {
		return levelsDesc;
	}

	public void setLevelsDesc(ArrayList<String> levelsDesc) {
		this.levelsDesc = levelsDesc;
	}
}
