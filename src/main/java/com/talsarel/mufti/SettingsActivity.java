/*
 * Settings screen with seven on/off toggles for prayer-time notification sounds. init reads each
 * stored flag from Config, checks a toggle only when its flag is 1, and makes each whole row
 * tap-to-toggle. Nothing is written while the screen is open. On back, each *ButtonOnclick helper
 * turns its toggle into 1 (on) or 2 (off), and setDefaultPermission stores all seven through
 * Config and saves once. The int fields are shared between the initial read and the values written
 * on back.
 */
package com.talsarel.mufti;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.talsarel.mufti.android.Config;
import com.talsarel.mufti.android.DefaultActivity;

public class SettingsActivity extends DefaultActivity {

	SettingsActivity activity = this;
	/**
	 * Tappable rows. A tap anywhere on a row flips that row's toggle.
	 */
	RelativeLayout isyak_layout, 
				   asar_layout,
				   zohor_layout,
				   imsak_layout,
				   subuh_layout,
				   syuruk_layout,
				   maghrib_layout;
	
	/**
	 * The toggles hold the live state until back is pressed. Their checked state is what gets
	 * written.
	 */
	ToggleButton isyak_button, 
	   asar_button,
	   zohor_button,
	   imsak_button,
	   subuh_button,
	   syuruk_button,
	   maghrib_button;
	
	/** Variable to save button state on config **/
	private int enable_imsak_notification_sound;
	private int enable_subuh_notification_sound;
	private int enable_syuruk_notification_sound;
	private int enable_zohor_notification_sound;
	private int enable_asar_notification_sound;
	private int enable_maghrib_notification_sound;
	private int enable_isyak_notification_sound;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		init();
	}
	
	private void init(){
		
		
		// Each flag is read from Config with this activity as the context. A value of 1 means the
		// sound is enabled.
		enable_imsak_notification_sound = Config.getEnableImsakNotificationSound(this);
		enable_subuh_notification_sound = Config.getEnableSubuhNotificationSound(this);
		enable_syuruk_notification_sound = Config.getEnableSyurukNotificationSound(this);
		enable_zohor_notification_sound = Config.getEnableZohorNotificationSound(this);
		enable_asar_notification_sound = Config.getEnableAsarNotificationSound(this);
		enable_maghrib_notification_sound = Config.getEnableMaghribNotificationSound(this);
		enable_isyak_notification_sound = Config.getEnableIsyakNotificationSound(this);
		
		
		imsak_layout = (RelativeLayout)findViewById(R.id.imsak_layout);
		subuh_layout = (RelativeLayout)findViewById(R.id.subuh_layout);
		syuruk_layout = (RelativeLayout)findViewById(R.id.syuruk_layout);
		zohor_layout = (RelativeLayout)findViewById(R.id.zohor_layout);
		asar_layout = (RelativeLayout)findViewById(R.id.asar_layout);
		maghrib_layout = (RelativeLayout)findViewById(R.id.maghrib_layout);
		isyak_layout = (RelativeLayout)findViewById(R.id.isyak_layout);
		
		imsak_button = (ToggleButton)findViewById(R.id.imsak_button);
		subuh_button = (ToggleButton)findViewById(R.id.subuh_button);
		syuruk_button = (ToggleButton)findViewById(R.id.syuruk_button);
		zohor_button = (ToggleButton)findViewById(R.id.zohor_button);
		asar_button = (ToggleButton)findViewById(R.id.asar_button);
		maghrib_button = (ToggleButton)findViewById(R.id.maghrib_button);
		isyak_button = (ToggleButton)findViewById(R.id.isyak_button);
		
		
		// Only exactly 1 shows as checked. Stored 0, 2 or any other value all appear unchecked, so
		// 0 and 2 read the same here.
		if(enable_imsak_notification_sound == 1){
			imsak_button.setChecked(true);
		}else{
			imsak_button.setChecked(false);
		}
		if(enable_subuh_notification_sound == 1){
			subuh_button.setChecked(true);
		}else{
			subuh_button.setChecked(false);
		}
		if(enable_syuruk_notification_sound == 1){
			syuruk_button.setChecked(true);
		}else{
			syuruk_button.setChecked(false);
		}
		if(enable_zohor_notification_sound == 1){
			zohor_button.setChecked(true);
		}else{
			zohor_button.setChecked(false);
		}
		if(enable_asar_notification_sound == 1){
			asar_button.setChecked(true);
		}else{
			asar_button.setChecked(false);
		}
		if(enable_maghrib_notification_sound == 1){
			maghrib_button.setChecked(true);
		}else{
			maghrib_button.setChecked(false);
		}
		if(enable_isyak_notification_sound == 1){
			isyak_button.setChecked(true);
		}else{
			isyak_button.setChecked(false);
		}
		
		setSettingsListener();
		
	}
	
	private void setSettingsListener(){
		
		// toggle() only flips the button's state. Config is not touched until back is pressed.
		imsak_layout.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				imsak_button.toggle();
				
			}
		});
		subuh_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				subuh_button.toggle();
				
			}
		});
		syuruk_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				syuruk_button.toggle();
				
			}
		});
		zohor_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				zohor_button.toggle();
				
			}
		});
		asar_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				asar_button.toggle();
				
			}
		});
		maghrib_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				maghrib_button.toggle();
				
			}
		});
		isyak_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isyak_button.toggle();
				
			}
		});
		
	}

	private void saveOnConfig(){
		
		
		if(imsak_button.isChecked()){
			enable_imsak_notification_sound = 1;
		}else{
			enable_imsak_notification_sound = 0;
		}
		
		if(subuh_button.isChecked()){
			enable_subuh_notification_sound = 1;
		}else{
			enable_subuh_notification_sound = 0;
		}
		if(syuruk_button.isChecked()){
			enable_syuruk_notification_sound = 1;
		}else{
			enable_syuruk_notification_sound = 0;
		}
		if(zohor_button.isChecked()){
			enable_zohor_notification_sound = 1;
		}else{
			enable_zohor_notification_sound = 0;
		}
		if(asar_button.isChecked()){
			enable_asar_notification_sound = 1;
		}else{
			enable_asar_notification_sound = 0;
		}
		if(maghrib_button.isChecked()){
			enable_maghrib_notification_sound = 1;
		}else{
			enable_maghrib_notification_sound = 0;
		}
		if(isyak_button.isChecked()){
			enable_isyak_notification_sound = 1;
		}else{
			enable_isyak_notification_sound = 0;
		}
		
		Config.setEnableImsakNotificationSound(enable_imsak_notification_sound);
		Config.setEnableImsakNotificationSound(enable_subuh_notification_sound);
		Config.setEnableImsakNotificationSound(enable_syuruk_notification_sound);
		Config.setEnableImsakNotificationSound(enable_zohor_notification_sound);
		Config.setEnableImsakNotificationSound(enable_asar_notification_sound);
		Config.setEnableImsakNotificationSound(enable_maghrib_notification_sound);
		Config.setEnableImsakNotificationSound(enable_isyak_notification_sound);
		
		Config.saveConfig(this);
		
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		// Arguments follow the parameter order imsak, subuh, syuruk, zohor, asar, maghrib, isyak.
		// Swapping two would store one prayer's choice under another's setting.
		setDefaultPermission(imsakButtonOnclick(), subuhButtonOnclick(), syurukButtonOnclick(), zohorButtonOnclick(), asarButtonOnclick(), maghribButtonOnclick(), isyakButtonOnclick());
	
		setResult(RESULT_CANCELED);
	}
	
	/**
	 * Maps checked to 1 and unchecked to 2, and stores the result in the field as well as
	 * returning it. For example, stored 0 shows unchecked, and leaving it untouched and pressing
	 * back saves 2.
	 */
	private int imsakButtonOnclick(){
		
		if(imsak_button.isChecked()){
			enable_imsak_notification_sound = 1;
		} else {
			enable_imsak_notification_sound = 2;
		}
		return enable_imsak_notification_sound;
	}
	/**
	 * Same 1/2 mapping as imsakButtonOnclick, for the subuh toggle.
	 */
	private int subuhButtonOnclick(){
		if(subuh_button.isChecked()){
			enable_subuh_notification_sound = 1;
		}else{
			enable_subuh_notification_sound = 2;
		}
		return enable_subuh_notification_sound;
	}
	private int syurukButtonOnclick(){
		if(syuruk_button.isChecked()){
			enable_syuruk_notification_sound = 1;
		}else{
			enable_syuruk_notification_sound = 2;
		}
		
		return enable_syuruk_notification_sound;
	}
	private int zohorButtonOnclick(){
		if(zohor_button.isChecked()){
			enable_zohor_notification_sound = 1;
		}else{
			enable_zohor_notification_sound = 2;
		}
		
		return enable_zohor_notification_sound;
	}
	private int asarButtonOnclick(){
		if(asar_button.isChecked()){
			enable_asar_notification_sound = 1;
		}else{
			enable_asar_notification_sound = 2;
		}
		
		return enable_asar_notification_sound;
	}
	private int maghribButtonOnclick(){
		if(maghrib_button.isChecked()){
			enable_maghrib_notification_sound = 1;
		}else{
			enable_maghrib_notification_sound = 2;
		}
		
		return enable_maghrib_notification_sound;
	}
	private int isyakButtonOnclick(){
		if(isyak_button.isChecked()){
			enable_isyak_notification_sound = 1;
		}else{
			enable_isyak_notification_sound = 2;
		}
		
		return enable_isyak_notification_sound;
	}
	
	/**
	 * Public. It passes each value to its own prayer's Config setter and then saves. It uses the
	 * held activity as the context, so any caller's values end up persisted with this activity's
	 * context.
	 */
	public void setDefaultPermission(int imsak, int subuh, int syuruk, int zohor, int asar, int maghrib, int isyak){
		
		Config.setEnableImsakNotificationSound(imsak);
		Config.setEnableSubuhNotificationSound(subuh);
		Config.setEnableSyurukNotificationSound(syuruk);
		Config.setEnableZohorNotificationSound(zohor);
		Config.setEnableAsarNotificationSound(asar);
		Config.setEnableMaghribNotificationSound(maghrib);
		Config.setEnableIsyakNotificationSound(isyak);
		
		// One save after all seven setters, so the stored flags are written together.
		Config.saveConfig(activity);
		
	}
	
}
