/*
 * Renders one content page chosen by the integer "key" extra in the launching intent. getAdilText
 * picks a layout and a title for each key. For keys 1 and 4 it also fills the body by reading a
 * raw text resource through readTxt. setContentView is called inside the switch, so a layout is
 * inflated only for keys 1, 2, 4, 5 and 6.
 */
package com.talsarel.mufti;

import android.os.Bundle;
import android.widget.TextView;

import com.talsarel.mufti.android.DefaultActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AdilItemsActivity extends DefaultActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getAdilText();
	}
	/**
	 * extracting data from Intent and updated UI corresondingly
	 */
	private void getAdilText() {
		Bundle extra = getIntent().getExtras();
		// getInt returns 0 when the key is absent. That value reaches the default branch and no
		// layout is set.
		int key = extra.getInt("key");

		switch (key) {
		case 1:
			setContentView(R.layout.adil_item);
			TextView adilContentTitle = (TextView) findViewById(R.id.adil_item_title);
			adilContentTitle.setText(getResources().getString(R.string.whatIsAdil));
			TextView adilContentBody = (TextView) findViewById(R.id.adil_content);
			adilContentBody.setText(readTxt(key));
			break;
		// Keys 2 and 5 set only the title, and no body text is read for them.
		case 2:
			setContentView(R.layout.adil_item_attend);
			TextView adilTitle = (TextView) findViewById(R.id.adil_item_title);
			adilTitle.setText(getResources().getString(R.string.whoShouldAttendADIL));
			break;
		case 4:
			setContentView(R.layout.adil_item);
			TextView adilCourseStructTitle = (TextView) findViewById(R.id.adil_item_title);
			adilCourseStructTitle.setText(getResources().getString(R.string.courseStructure));
			TextView adilCourseStructBody = (TextView) findViewById(R.id.adil_content);
			adilCourseStructBody.setText(readTxt(key));
			break;
		case 5:
			setContentView(R.layout.adil_item_series);
			TextView adilSeriesTitle = (TextView) findViewById(R.id.adil_item_title);
			adilSeriesTitle.setText(getResources().getString(R.string.adilMugaddimahSeries));
			break;
		case 6:
			setContentView(R.layout.adil_item);
			TextView downloadTheBrochure = (TextView) findViewById(R.id.adil_item_title);
			downloadTheBrochure.setText(getResources().getString(R.string.downloadTheBrochure));
			break;
		default:
			break;
		}
	}
	/**
	 * reading data from text files
	 * @param adilKey
	 * @return text
	 */
	private String readTxt(int adilKey) {
		InputStream inputStream = null;
		switch (adilKey) {
		case 1:
			inputStream = getResources().openRawResource(R.raw.what_is_adil);
			break;
		case 4:
			inputStream = getResources().openRawResource(R.raw.course_structure);
		default:
			break;
		}

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			// Reads one byte at a time until read returns -1 at the end of the stream, buffering
			// everything in memory.
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			// If an IOException occurs, the stack trace is printed and the method returns whatever
			// bytes were read so far.
			e.printStackTrace();
		}
		// toString decodes the collected bytes with the platform default charset.
		return byteArrayOutputStream.toString();
	}
	
}
