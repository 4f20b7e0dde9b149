/*
 * Plays the latest video, whose page address comes from Utils.getLatestVideoURl, in a VideoView
 * with media controls. playVideo shows a progress dialog on the UI thread and does the feed lookup
 * on a worker thread. getUrlVideoRTSP takes the video id from the query string, fetches the
 * video's XML feed entry and picks a stream url from its media:content elements. On any failure it
 * falls back to the page address. The VideoView is then set and started back on the UI thread. An
 * empty address instead shows an error alert that closes the screen.
 */
package com.talsarel.mufti;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MultimediaVideoActivity extends DefaultActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener 
{
	
    private VideoView videoView;

	private LinearLayout linearLayout;

	/**
	 * Bundle keys that MyHandler looks for in a message's data: one reloads the video, the other
	 * closes the progress dialog.
	 */
	private static final String START_LOADING_VIDEO = "start";
	private static final String STOP_LOADING_VIDEO = "stop";
	
	private MyHandler handler;

    private ProgressDialog progressBar;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.multimedia_video);
		linearLayout = (LinearLayout)findViewById(R.id.bannerVideoView);
		videoView = (VideoView)findViewById(R.id.YoutubeVideoView);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		// playVideo replaces this with a new dialog; this one only keeps the field non-null.
		progressBar = new ProgressDialog(this);
		
		playVideo();
	}
	
	/**
	 * Returns the value of the v parameter; e.g. the query "v=abc&t=5" gives "abc". It returns
	 * null when there is no v, and the last one wins if v appears twice. A URL with no query makes
	 * query null, so split throws; getUrlVideoRTSP catches that.
	 */
	protected static String extractYoutubeId(String url) throws MalformedURLException 
	{
        String id = null;
        URL u = new URL(url);
        String query = u.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) 
        {
               String[] param = pair.split("=");
               String key = param[0];
               if (key.equals("v")) 
               {
                   id = param[1];
               }
               
        } 
        return id;
	}

	public static String getUrlVideoRTSP(String url) 
	{
        String result = url;

		try 
		{
	        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        // Entity references are left unexpanded while the feed is parsed.
	        docBuilderFactory.setExpandEntityReferences(false);
	        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	        String videoId = extractYoutubeId(url);
	        String gdataurl = "http://gdata.youtube.com/feeds/api/videos/" + videoId;
	        URL u = new URL(gdataurl);
	        
	        HttpURLConnection uc = (HttpURLConnection)u.openConnection();            

	        InputStream inputStream = uc.getInputStream();
	        
	        Document doc;
	        // The finally block closes the stream and disconnects even when parse throws; the
	        // exception then reaches the outer catch.
	        try
	        {
	        	doc = docBuilder.parse(inputStream);
	        }
	        finally
	        {
	        	inputStream.close();
	        	uc.disconnect();
	        }
	        Element root = doc.getDocumentElement();
	        
	        // The tag is matched literally with its prefix, because a default
	        // DocumentBuilderFactory is not namespace-aware.
	        NodeList list = root.getElementsByTagName("media:content");
	        for(int i=0; i<list.getLength();i++)
	        {
	            Node node = list.item(i);
	            
	            if (node != null)
	            {
	            	NamedNodeMap nodeMap = node.getAttributes();

	                // Attributes are copied into a map by qualified name, so "yt:format" and "url"
	                // can be looked up directly.
	                Map<String, String> maps = new HashMap<String, String>();
	                
	                for(int j = 0 ; j < nodeMap.getLength(); j++)
	                {
		                Attr att = (Attr)nodeMap.item(j);
		                maps.put(att.getName(), att.getValue());
	                }
	                
	                // Only elements with yt:format count. Each one's url overwrites result, so the
	                // last one wins unless one has format "1", which stops the search. For formats
	                // 6, 1, 5, the result is the url of the format-1 element.
	                if(maps.containsKey("yt:format"))
	                {
	                	String format = maps.get("yt:format");
	                	if(maps.containsKey("url"))
	                    {
	                    	result = maps.get("url");
	                    }
	                    if(format.equals("1"))
	                    {
	                         break;
	                    }
	                }
	            }
	        }
	    } 
		catch (Exception e) 
		{
	        // Any failure (bad URL, network, parse or missing query) returns the input unchanged,
	        // and the VideoView then gets the page address.
	        result = url;
	    }
		return result;       
	}
	
	private void playVideo()
	{
		// Posted to the UI thread because the dialog and the alert below must be created there.
		runOnUiThread(new Runnable() 
		{		
			public void run() 
			{  
			      // A new dialog is made on each call; any earlier one is not dismissed here.
			      progressBar = new ProgressDialog(MultimediaVideoActivity.this);							
				  progressBar.setMessage("Loading...");
				  progressBar.show();
				  if(!"".equalsIgnoreCase(Utils.getLatestVideoURl()))
				  {
					  // The feed lookup is network work, so it runs off the UI thread.
					  new Thread(new Runnable() 
					  {
						  public void run() 
						  {
							  final String url = getUrlVideoRTSP(Utils.getLatestVideoURl());
							  runOnUiThread(new Runnable() 
							  {
								  public void run() 
								  {
									  videoView.setVideoURI(Uri.parse(url));
									  videoView.setMediaController(new MediaController(MultimediaVideoActivity.this));
									  videoView.requestFocus();
									  videoView.start();
									  // The progress dialog closes once playback is requested, not
									  // when the player reports it is prepared.
									  progressBar.dismiss();
								  }
							  });
						  }
					  }).start();
				  }
				  else
				  {
					  progressBar.dismiss();
					  AlertDialog alert = new AlertDialog.Builder(MultimediaVideoActivity.this).create();
					  alert.setTitle("Video Playing error");
					  alert.setMessage("This video cannot be played");
					  alert.setButton("OK", new DialogInterface.OnClickListener() 
					  {
						  public void onClick(final DialogInterface dialog, final int which) 
						  {
							  // Closes the activity, since there is nothing to play.
							  finish();
						  }
					 });
					  alert.show();
				  }
			}
		});
	}
	
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Only logs the player position at completion.
		Log.i("ON COMPLETION", ""+ arg0.getCurrentPosition());
		
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		
		Log.i("ON PREPARED", ""+ arg0.getCurrentPosition());
	}
	
	/**
	 * On a message whose data has the start key, it reruns playVideo; with the stop key, it
	 * dismisses the progress dialog. The start key is checked first.
	 */
	private class MyHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bundle =  msg.getData();
			if(bundle.containsKey(START_LOADING_VIDEO))
			{
				playVideo();
			}
			else if(bundle.containsKey(STOP_LOADING_VIDEO))
			{
				progressBar.dismiss();
			}
		}
	}
}
