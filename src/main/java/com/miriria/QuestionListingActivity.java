package com.miriria;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.miriria.adapters.QuestionListAdapter;
import com.miriria.local.LocalDBHelper;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.Constants;
import com.miriria.types.QuestionsType;

import java.util.ArrayList;

/**
 * Lists the questions of the topic picked in GridSelectionActivity: the grid adapters store the
 * picked IDs in the default preferences, and AppManager holds the names shown as the title.
 */
public class QuestionListingActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_listing);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int categoryID = Integer.parseInt(prefs.getString(Constants.PREF_SELECTION_ID,
				Constants.PREF_DEFAULT_SELECTION_ID));
		int subCategoryID = Integer.parseInt(prefs.getString(Constants.PREF_SUB_SCETION_ID,
				Constants.PREF_SUB_SCETION_DEFAULT_ID));
		int childSubCategoryID = Integer.parseInt(prefs.getString(Constants.PREF_CHILD_SUB_SCETION_ID,
				Constants.PREF_CHILD_SUB_SCETION_DEFAULT_ID));

		ArrayList<QuestionsType> questions = LocalDBHelper.getInstance(this)
				.getAllQuestionHelper(categoryID, subCategoryID, childSubCategoryID);
		ListView listView = (ListView) findViewById(R.id.listViewQuestions);
		listView.setAdapter(new QuestionListAdapter(this, questions));

		setTitle(getTopicTitle());
	}

	/** The current names that are set, joined as the picker titles its pages: "Algebra - Linear". */
	private String getTopicTitle() {
		AppManager appManager = AppManager.getInstance();
		StringBuilder title = new StringBuilder();
		for (String name : new String[] { appManager.getCurrentCategory(),
				appManager.getCurrentSubCategory(), appManager.getCurrentSubSubCategory() }) {
			if (name != null && name.length() > 0) {
				if (title.length() > 0)
					title.append(" - ");
				title.append(name);
			}
		}
		return title.toString();
	}
}
