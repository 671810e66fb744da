/*
 * Shows the device models that the current app edition supports and opens the screen for whichever
 * one the user taps. initData fills deviceChooses from the first edition flag that is true, then
 * attaches one of two list adapters. Both adapters report taps back by position, and
 * openDeviceActivity maps that position to a device code through the same list. Tapping a model
 * saves its code under "device_code" in SpUtil and starts its activity. The scan button and the
 * "SEYO TDA" entry instead go through a camera-permission flow that ends in the QR scanner.
 */
package com.dj.djmhome.ui.choose.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import adapters.DeviceChooseAdapter;
import adapters.DeviceChooseFooterAdapter;

import com.dj.djmhome.app.BaseApplication;
import com.dj.djmhome.base.BaseDjmFragment;
import com.dj.djmhome.ui.cbsf.activity.DjmCbsfMainActivity;
import com.dj.djmhome.ui.choose.bean.DeviceChoose;
import com.dj.djmhome.ui.cspw.activity.DjmCspMainActivity;
import com.dj.djmhome.ui.d3.activity.DjmD3MainActivity;
import com.dj.djmhome.ui.dm1.activity.DjmDm1MainActivity;
import com.dj.djmhome.ui.dr01.activity.DjmDr01MainActivity;
import com.dj.djmhome.ui.dr03.activity.DjmDr03MainActivity;
import com.dj.djmhome.ui.ls01.activity.DjmLS01MainActivity;
import com.dj.djmhome.ui.ls02.activity.DjmLs02MainActivity;
import com.dj.djmhome.ui.lubawz.activity.DjmLubawzMainActivity;
import com.dj.djmhome.ui.mrq1h.activity.DjmMrq1hMainActivity;
import com.dj.djmhome.ui.ms01.activity.DjmMs01MainActivity;
import com.dj.djmhome.zxing.activity.WeChatCaptureActivity;
import com.dj.djmseyoap.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import dialogs.PermissionTipDialog;

import loading.LoadingUtil;

import utils.DeviceUtil;
import utils.Logger;
import utils.SpUtil;
import utils.ToastUtil;

public class DeviceChooseFragment extends BaseDjmFragment{
	private ListView deviceList;
	private ImageView scanButton;
	/**
	 * Filled only by initData, and read by openDeviceActivity through the position the adapters
	 * report, so item order here is the on-screen order. It is appended to and never cleared, so
	 * initData is expected to run once per fragment instance.
	 */
	private ArrayList<DeviceChoose> deviceChooses = new ArrayList<DeviceChoose>();


	/**
	 * Requests CAMERA through RxPermissions, and requestEach emits one Permission result for it.
	 * If the permission is already held, the result comes back granted without asking, so callers
	 * use this method both to ask and to go straight to the scanner.
	 */
	private void requestCameraPermission() {
		RxPermissions rxPermission = new RxPermissions(getActivity());
		rxPermission.requestEach(Manifest.permission.CAMERA)
				.subscribe(new Consumer<Permission>() {
					@Override
					public void accept(Permission permission) throws Exception {
						// Only the granted branch opens the scanner. The two denial branches
						// differ by whether the system would still show a rationale, and only the
						// final one, where the user chose not to be asked again, shows a toast
						// pointing to settings.
						if (permission.granted) {
							// 已经同意该权限
							Logger.log(permission.name + " is granted.");
							Intent intent = new Intent(getActivity(), WeChatCaptureActivity.class);
							intent.putExtra("tip_string", getString(R.string.please_scan_instrument_QR_code));
							intent.putExtra("isValidateNoScreen",false);
							// The scanner opens with the "isValidateNoScreen" extra set to false
							// and request code 15, so any result handling has to match that code.
							startForResult(intent, 15);
						} else if (permission.shouldShowRequestPermissionRationale) {
							// 禁止提示
							Logger.log(permission.name + " is denied. More info should be provided.");
						} else {
							// 禁止提示并不再询问
							Logger.log(permission.name + " is denied.");
							ToastUtil.show(getActivity(), getString(R.string.please_open_camera_permission));
						}
					}
				});
	}

	@Override
	public void bindListeners() {
		super.bindListeners();

		scanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {

					RxPermissions  rxPermissions = new RxPermissions(getActivity());
					// When CAMERA is already granted, the scanner opens at once. Otherwise an
					// explanation dialog appears first, and the system request is only made after
					// the user confirms it.
					if (rxPermissions.isGranted(Manifest.permission.CAMERA) ) {
						requestCameraPermission();
					} else {
						final PermissionTipDialog.Builder builder = new PermissionTipDialog.Builder(getActivity());
						final PermissionTipDialog dialog = builder.create();
						// The message is set on the builder's view after create(), so the dialog
						// is built first and filled in before it is shown.
						builder.messageView.setText(BaseApplication.getInstance().getString(R.string.djm_permission_tips_text00));
						builder.confirmView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
								requestCameraPermission();
							}
						});
						dialog.show();
					}



				}catch (Exception e) {
					// Any failure while building the dialog or checking the permission is only
					// printed, so the tap then does nothing.
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void initViews() {
		super.initViews();

		deviceList = rootView.findViewById(R.id.djm_fragment_device_choose_list_view);
		scanButton = rootView.findViewById(R.id.djm_fragment_device_choose_scan);
		
	}

	@Override
	public void initData() {
		super.initData();
		// The edition checks run in order and only the first true one adds entries. The D3 edition
		// adds eight models. Most other editions add one, and LS02 adds up to two. If no flag
		// matches, the list stays empty.
		if(BaseApplication.isHomeEdition()) {
			deviceChooses.add(new DeviceChoose("LS01", R.drawable.djm_device_choice_banner,"LDM(家居版)"));
		}else if(BaseApplication.isTyLdm()) {
			deviceChooses.add(new DeviceChoose("TY-LDM", R.drawable.djm_device_choice_banner,"TY-LDM"));
		}else if(BaseApplication.isD3Edition()){
			deviceChooses.add(new DeviceChoose("D3", R.drawable.djm_home_device_icon_d3,"果冻仪"));
			deviceChooses.add(new DeviceChoose("DM1", R.drawable.djm_home_device_icon_dm1,"家用果冻仪"));
			deviceChooses.add(new DeviceChoose("MR-Q1H", R.drawable.djm_home_device_icon_mrq1h,"DJM高光肌"));
			deviceChooses.add(new DeviceChoose("DWF08-1", R.drawable.djm_home_device_icon_cbsf,"磁力春沙发"));
			deviceChooses.add(new DeviceChoose("W7", R.drawable.djm_home_device_icon_w7,"果冻光环仪"));
			deviceChooses.add(new DeviceChoose("Dr-03", R.drawable.djm_home_device_icon_dr03,"紧致时光机"));
			deviceChooses.add(new DeviceChoose("MR-Q2W", R.drawable.djm_home_device_icon_csp,"幼态仪"));
			deviceChooses.add(new DeviceChoose("DHJ01-3", R.drawable.djm_home_device_icon_dhj013,"大白果冻仪"));
		}else if(BaseApplication.isDr01Edition()) {
			deviceChooses.add(new DeviceChoose("Dr-01", R.drawable.djm_device_choice_banner,"Dr强效向控旋磁仪"));
		}else if(BaseApplication.isDr02Edition()) {
			deviceChooses.add(new DeviceChoose("Dr-02", R.drawable.djm_device_choice_banner,"家用版LDM"));
		}else if(BaseApplication.isLs02Edition()) {
			deviceChooses.add(new DeviceChoose("LS02", R.drawable.djm_home_device_icon_ls02,"SEYO AP"));
			// "SEYO TDA" is listed only when DeviceUtil reports this device supports it, so LS02
			// builds show either one or two entries.
			if(DeviceUtil.isTdaSupported(getActivity()))
				deviceChooses.add(new DeviceChoose("SEYO TDA", R.drawable.djm_home_device_icon_seyotda,"SEYO TDA"));
		}else if(BaseApplication.isMs01Edition()) {
			deviceChooses.add(new DeviceChoose("MS-01", R.drawable.djm_home_device_icon_ms01,"红点SEYO"));
		}else if(BaseApplication.isJy2024Edition()){
			deviceChooses.add(new DeviceChoose("JY2024-10-01", R.drawable.djm_home_device_icon_lubawz,"树脂纳米胶原超导仪"));
		}


		// 这些项目不使用 Footer
		if(BaseApplication.isD3Edition() || BaseApplication.isLs02Edition() || BaseApplication.isMs01Edition() || BaseApplication.isJy2024Edition()) {
			// Each of these four editions gets the adapter without a footer. Every other edition,
			// including one whose list is empty, gets the footer layout and the footer adapter.
			DeviceChooseAdapter adapter = new DeviceChooseAdapter(BaseApplication.getInstance().getApplicationContext(), deviceChooses);
			adapter.setOnItemClickListener(new DeviceChooseAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					openDeviceActivity(position);
				}
			});
			deviceList.setAdapter(adapter);
		}else {
			// 定义 Footer
			View view = LayoutInflater.from(BaseApplication.getInstance().getApplicationContext()).inflate(R.layout.djm_item_device_choose_last, null);
			ImageView footerImageView = view.findViewById(R.id.djm_item_device_choose_last_iv_bg);
			footerImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
			// The footer is added before setAdapter. Older platform versions of ListView only
			// accept footers added in that order.
			deviceList.addFooterView(view);


			DeviceChooseFooterAdapter adapter = new DeviceChooseFooterAdapter(BaseApplication.getInstance().getApplicationContext(), deviceChooses);

			adapter.setOnItemClickListener(new DeviceChooseFooterAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					openDeviceActivity(position);
				}
			});
			deviceList.setAdapter(adapter);
		}



	}

	@Override
	public void lazyLoad() {



	}
	@Override
	protected int getLayoutId() {
		return R.layout.djm_fragment_device_choose;
	}

	public void openDeviceActivity(int position){

		// Positions at or past the end of deviceChooses are ignored, so a position outside the
		// listed devices opens nothing.
		if (position < deviceChooses.size()) {

			// Any loading indicator on the host activity is dismissed before a device screen is
			// opened.
			LoadingUtil.dismiss(getActivity());
			// Several codes share an activity. D3 and W7 open DjmD3MainActivity, DM1 and DHJ01-3
			// open DjmDm1MainActivity, and TY-LDM, Dr-02 and Dr-02-B open DjmLS01MainActivity. The
			// value stored under "device_code" is the only thing that differs between these calls.
			// Codes with no case fall to default and do nothing.
			switch (deviceChooses.get(position).getDeviceCode()) {

				case "D3": {
					try {
						Logger.log("onItemClick","---D3项目");
						// The code is saved before startActivity, so it is already stored when the
						// new screen starts.
						SpUtil.put("device_code","D3");
						getActivity().startActivity(new Intent(getActivity(), DjmD3MainActivity.class));
					}catch (Exception e){
						// Each case catches its own exceptions and only prints them, so a failed
						// launch leaves the user on this list.
						e.printStackTrace();
					}
					break;
				}
				case "DM1": {  //家用果冻仪
					try {
						Logger.log("onItemClick","---DM1项目");
						SpUtil.put("device_code","DM1");
						getActivity().startActivity(new Intent(getActivity(), DjmDm1MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				}
				case "DHJ01-3":{//大白果冻仪
					try {
						Logger.log("onItemClick","---DHJ01_3项目");
						SpUtil.put("device_code","DHJ01-3");
						getActivity().startActivity(new Intent(getActivity(), DjmDm1MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				}
				case "TY-LDM": {
					try {
						Logger.log("onItemClick","---TY_LDM项目");
						SpUtil.put("device_code","TY-LDM");
						getActivity().startActivity(new Intent(getActivity(), DjmLS01MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				}
				case "Dr-01":{
					try {

						Logger.log("onItemClick","---Dr_01项目");
						SpUtil.put("device_code","Dr-01");
						getActivity().startActivity(new Intent(getActivity(), DjmDr01MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				}
				case "Dr-02":{
					try {
						Logger.log("onItemClick","---Dr_02项目");
						SpUtil.put("device_code","Dr-02");
						getActivity().startActivity(new Intent(getActivity(), DjmLS01MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				}
				case "Dr-02-B":{
					try {
						Logger.log("onItemClick","---Dr_02_B项目");
						SpUtil.put("device_code","Dr-02-B");
						getActivity().startActivity(new Intent(getActivity(), DjmLS01MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				}
				case "LS02": {

					try {

						Logger.log("onItemClick","---LS02项目");
						SpUtil.put("device_code","LS02");
						getActivity().startActivity(new Intent(getActivity(), DjmLs02MainActivity.class));

					}catch (Exception e){
						e.printStackTrace();
					}

					break;
				}
				case "DWF08-1": {
					try {
						Logger.log("onItemClick","---DWF08_1项目");
						SpUtil.put("device_code","DWF08-1");
						getActivity().startActivity(new Intent(getActivity(), DjmCbsfMainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				}
				case "MR-Q1H": {

					try {
						Logger.log("onItemClick","---MR_Q1H项目");
						SpUtil.put("device_code","MR-Q1H");
						getActivity().startActivity(new Intent(getActivity(), DjmMrq1hMainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}

					break;
				}
				case "SEYO TDA": {

					try {
						Logger.log("onItemClick","---SEYO_TDA项目");
						SpUtil.put("device_code","SEYO TDA");
						// This entry starts no device activity. It saves its code and then runs
						// the same permission-then-scanner flow as the scan button.
						RxPermissions  rxPermissions = new RxPermissions(getActivity());
						if (rxPermissions.isGranted(Manifest.permission.CAMERA) ) {
							requestCameraPermission();
						} else {
							final PermissionTipDialog.Builder builder = new PermissionTipDialog.Builder(getActivity());
							final PermissionTipDialog dialog = builder.create();
							builder.messageView.setText(BaseApplication.getInstance().getString(R.string.djm_permission_tips_text00));
							builder.confirmView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									requestCameraPermission();
								}
							});
							dialog.show();
						}

					}catch (Exception e){
						e.printStackTrace();
					}

					break;
				}

				case "MS-01": {

					try {
						Logger.log("onItemClick","---MS_01项目");
						SpUtil.put("device_code","MS-01");
						getActivity().startActivity(new Intent(getActivity(), DjmMs01MainActivity.class));

					}catch (Exception e){
						e.printStackTrace();
					}

					break;
				}
				case "W7": {

					try {
						Logger.log("onItemClick","---W7项目");
						SpUtil.put("device_code","W7");
						getActivity().startActivity(new Intent(getActivity(), DjmD3MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}

					break;
				}
				case "Dr-03": {

					try {
						Logger.log("onItemClick","---Dr_03项目");
						SpUtil.put("device_code","Dr-03");
						getActivity().startActivity(new Intent(getActivity(), DjmDr03MainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}

					break;
				}
				case "MR-Q2W": {

					try {
						Logger.log("onItemClick","---幼态仪 项目");
						SpUtil.put("device_code","MR-Q2W");
						getActivity().startActivity(new Intent(getActivity(), DjmCspMainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}

					break;
				}
				case "JY2024-10-01": {
					try {
						Logger.log("onItemClick","---JY2024_10_01项目");
						SpUtil.put("device_code","JY2024-10-01");
						getActivity().startActivity(new Intent(getActivity(), DjmLubawzMainActivity.class));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				default:

					break;
			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// These lifecycle overrides only log, apart from calling through to the base fragment.
		Logger.log("TAG", "   -----------  onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log("TAG", "   -----------  onResume()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.log("TAG", "   -----------  onStop()");
	}
}
