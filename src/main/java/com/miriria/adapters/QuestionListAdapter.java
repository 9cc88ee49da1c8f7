/*
 * Lists questions, rendering each one in its own WebView from a bundled HTML page. getView loads
 * the asset page and attaches a QuestionWebViewClient that holds the row's question. When the page
 * finishes loading, the client escapes the text with doubleEscapeTeX and writes it as display math
 * into the element with id math. It then queues a MathJax typeset pass.
 */
package com.miriria.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;

import com.miriria.R;
import com.miriria.types.QuestionsType;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseAdapter {

	private class ViewHolder	
	{
			
		public WebView webViewQuestion;	
		
		
	}
	private ArrayList<QuestionsType> data;	
	private Context context;	
			
	public QuestionListAdapter(Context context, ArrayList<QuestionsType> data) 
	{
		this.context = context;
		this.data	=	data;		
	}
	
	@Override
	public int getCount() 
	{		 
		return data.size();
	}

	@Override
	public QuestionsType getItem(int position) 
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the selection adapters, this adapter uses positions as item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;
		ViewHolder holder = null;
		
		  if(row == null) 
		  {       
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	        row = inflater.inflate(R.layout.row_question_item, parent, false);
	        holder = new ViewHolder();	        
	        holder.webViewQuestion = (WebView)row.findViewById(R.id.webView1);	        
	        row.setTag(holder);
		  } 
		  else 
		  {
		    holder = (ViewHolder)row.getTag();
		  }
		  
		  
		  
		QuestionsType object = data.get(position);
		// JavaScript must be enabled for the injected javascript: URLs and MathJax to run.
		holder.webViewQuestion.getSettings().setJavaScriptEnabled(true);
		// Set before loadUrl so the client for the current question receives onPageFinished. A
		// recycled WebView gets a new client and reloads the page.
		holder.webViewQuestion.setWebViewClient(new QuestionWebViewClient(holder.webViewQuestion, position, object));
		holder.webViewQuestion.loadUrl("file:///android_asset/question.html");
			
		return row;
	}

	/**
	 * Prepares text for a single-quoted JavaScript string: adds a backslash before each single
	 * quote, doubles each backslash and drops newline characters. For example, a'b\c followed by a
	 * newline becomes a\'b\\c.
	 */
	private String doubleEscapeTeX(String s){
	    String t = "";
	    for (int i = 0; i < s.length(); i++) {
	        if (s.charAt(i) == '\'')
	            t += '\\';
	        if (s.charAt(i) != '\n')
	            t += s.charAt(i);
	        if (s.charAt(i) == '\\')
	            t += "\\";
	    }
	    return t;
	}
	
	public class QuestionWebViewClient extends WebViewClient {
	    WebView webView;
	    QuestionsType questionsType;
	    public QuestionWebViewClient(WebView webView, int position, QuestionsType object) {
	        this.webView = webView;
	        this.questionsType = object;
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	  
	    	  Log.i("Question Load","");
	           super.onPageFinished(view, url);
	           // getQuestions must return non-null text, since this is the first line that
	           // dereferences it.
	           int webviewheightlength= questionsType.getQuestions().length();
	           Log.i("webviewheightlength",""+webviewheightlength);
	           int webviewheightlengthtrim= questionsType.getQuestions().trim().length();
	           Log.i("webviewheightlengthtrim",""+webviewheightlengthtrim);
	           // The Java literal produces \\[ in the JavaScript source, which the JavaScript
	           // string turns into \[. The trimmed question therefore ends up between \[ and \]
	           // display-math delimiters.
	           webView.loadUrl("javascript:document.getElementById('math').innerHTML='\\\\["+doubleEscapeTeX(questionsType.getQuestions().trim())+"\\\\]';");
	           // Typesetting is queued after the innerHTML assignment, so MathJax renders the
	           // newly inserted content.
	           webView.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
	    }
	}
}
