/*
 * Checks the question list screen and how it typesets questions. The chosen topic ids come from
 * the default shared preferences and the topic names from the AppManager singleton, and both must
 * be set before the activity is built. Each row is a WebView with JavaScript enabled that loads a
 * bundled question.html. When that page finishes loading, the adapter's QuestionWebViewClient puts
 * the escaped TeX into the page and asks MathJax to typeset it.
 */
package com.miriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.miriria.adapters.QuestionListAdapter;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.Constants;
import com.miriria.types.QuestionsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class QuestionListingActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.installDatabase();
	}

	@Test
	public void listsThePickedTopicsQuestionsEachInAWebViewTypesetByMathJax() throws Exception {
		// commit() writes at once, so onCreate already sees ids 1/1/1, which select Algebra,
		// Linear and One Variable.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(Constants.PREF_SELECTION_ID, "1")
				.putString(Constants.PREF_SUB_SCETION_ID, "1")
				.putString(Constants.PREF_CHILD_SUB_SCETION_ID, "1").commit();
		AppManager.getInstance().setCurrentCategory("Algebra");
		AppManager.getInstance().setCurrentSubCategory("Linear");
		AppManager.getInstance().setCurrentSubSubCategory("One Variable");

		QuestionListingActivity activity = Robolectric.buildActivity(QuestionListingActivity.class)
				.setup().get();
		// The title joins the three names kept in AppManager with " - ".
		assertEquals("Algebra - Linear - One Variable", activity.getTitle());
		ListView list = (ListView) activity.findViewById(R.id.listViewQuestions);
		assertEquals(2, list.getAdapter().getCount());
		QuestionsType first = (QuestionsType) list.getAdapter().getItem(0);
		assertEquals(1, first.getQuestionNo());

		WebView row = (WebView) list.getAdapter().getView(0, null, list);
		assertTrue(row.getSettings().getJavaScriptEnabled());
		assertTrue(shadowOf(row).getWebViewClient() instanceof QuestionListAdapter.QuestionWebViewClient);
		assertEquals("file:///android_asset/question.html", shadowOf(row).getLastLoadedUrl());

		// Checks that the page has a math element and that the MathJax script and config it refers
		// to are bundled as assets.
		String page = read(activity.getAssets().open("question.html"));
		assertTrue(page.contains("id=\"math\""));
		assertTrue(page.contains("MathJax/MathJax.js?config=TeX-AMS_HTML"));
		assertTrue(read(activity.getAssets().open("MathJax/MathJax.js")).contains("MathJax"));
		activity.getAssets().open("MathJax/config/TeX-AMS_HTML.js").close();
	}

	@Test
	public void pageFinishedPutsTheEscapedTeXIntoTheMathElement() {
		final List<String> loaded = new ArrayList<String>();
		// Overrides loadUrl to record the javascript: URLs instead of running them.
		WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void loadUrl(String url) {
				loaded.add(url);
			}
		};
		QuestionsType question = new QuestionsType();
		// Trace: the text is trimmed to x'\frac{1}{2}, wrapped in \[ \], and its backslashes and
		// the apostrophe are escaped for a single-quoted JavaScript string. This gives the first
		// URL asserted below.
		question.setQuestions(" x'\\frac{1}{2}\n ");
		// A null context and an empty list are enough here, because only the inner client is used.
		QuestionListAdapter adapter = new QuestionListAdapter(null, new ArrayList<QuestionsType>());

		adapter.new QuestionWebViewClient(webView, 0, question).onPageFinished(webView, "");

		assertEquals("javascript:document.getElementById('math').innerHTML='\\\\[x\\'\\\\frac{1}{2}\\\\]';",
				loaded.get(0));
		assertEquals("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);", loaded.get(1));
	}

	/**
	 * The \A delimiter makes the whole stream one token, and an empty stream gives "".
	 */
	private static String read(InputStream in) {
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}
}
