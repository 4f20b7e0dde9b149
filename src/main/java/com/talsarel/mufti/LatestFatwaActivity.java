/*
 * Downloads a text list of entries over HTTP on a background thread and shows their names in a
 * list. Tapping a row opens that entry's link in a web view. init builds the progress dialog, the
 * two lists and the click listener. readTxt then shows the dialog, reads every line into names and
 * urls, and gives names to the adapter on the UI thread. The dialog is also dismissed on either
 * caught exception, so a failed read does not leave the screen blocked.
 */
package com.talsarel.mufti;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talsarel.mufti.adapter.FatwaArrayAdapter;
import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class LatestFatwaActivity extends DefaultActivity {

	ListView listView;
	String textUrl = "http://203.0.113.10/~example/files/fatwalist.txt";
	ProgressDialog progressDialog;

	/**
	 * Parallel to urls: the name at index i belongs to the link at index i, so the click handler
	 * can use one position for both.
	 */
	List<String> names;
	List<String> urls;
	

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fatwa);
        init();
        readTxt();        
    }
    
    private void init()
    {
    
      	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage(getString(R.string.loading));
    	// The user cannot close the dialog while the download runs; only the code paths in readTxt
    	// close it.
    	progressDialog.setCancelable(false);
    	
    	names = new ArrayList<String>();
    	urls = new ArrayList<String>();
    	listView = (ListView)findViewById(R.id.fatwaListView);
    	
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// position is the adapter row, and it matches the index in names because the
				// adapter is built directly from names.
				Utils.openWebView(LatestFatwaActivity.this, urls.get(position), names.get(position));
			}
		});
    
    }

    private void readTxt() 
    {
    	// The isShowing guard keeps the dialog from being shown twice if readTxt runs while it is
    	// already up.
    	if(!progressDialog.isShowing())
    	{
    		progressDialog.show();
    	}
    	// The network read stays off the UI thread; the list view and the dialog are touched only
    	// inside runOnUiThread.
    	Runnable runnable = new Runnable() 
		{
			public void run() 
			{			
				
			        try
			        {
						URL url = new URL(textUrl);
						
						BufferedReader br =new BufferedReader(new InputStreamReader(url.openStream()));
	
						String strLine;
						
						//Read File Line By Line
						while ((strLine = br.readLine()) != null)   
						{
							// each line holds "name|link" pairs
							StringTokenizer st = new StringTokenizer(strLine, "|");
							while (st.hasMoreTokens()) 
							{
					            for (int i = 0; i < st.countTokens(); i++) 
					            {

					            	// Tokens are taken two at a time, name then link, so "A|x|B|y"
					            	// gives names [A, B] and urls [x, y].
					            	String name = st.nextToken();
					                String link = st.nextToken();
					                names.add(name);
					                urls.add(link);
					            }
							  
					        }
						  
						}	
						
						br.close();

						runOnUiThread(new Runnable()
		            	{			
		            		public void run() 
		            		{
		            			// The adapter is created only after every line is read, so the
		            			// list appears in one step.
		            			FatwaArrayAdapter a = new FatwaArrayAdapter(LatestFatwaActivity.this, names);
		            			listView.setAdapter(a);
		            			if(progressDialog.isShowing())
		    	    			{
		    	    				progressDialog.dismiss();
		    	    			}
		            			
		            		}
		            	});
			        }
			        catch (MalformedURLException e) 
			        {
			        	// This handling is the same as for an I/O failure: the dialog goes away
			        	// and the list stays empty.
			        	runOnUiThread(new Runnable() 
						{			
							public void run() 
							{
								if(progressDialog.isShowing())
					    		{
									progressDialog.dismiss();
					    		}
							}
						});
						
			        	
					} 
			        catch (IOException e) 
					{
			        	runOnUiThread(new Runnable()
			        	{			
			        		public void run() 
			        		{
			        			if(progressDialog.isShowing())
			        			{
			        				progressDialog.dismiss();
			        			}
			        		}
			        	});					          
					}
			       
			}
		};
		new Thread(runnable).start();
    }
}
