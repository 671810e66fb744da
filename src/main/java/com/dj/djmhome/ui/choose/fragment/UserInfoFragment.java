/*
 * Backs the user account page. It wires each row to its screen, runs update checks when data loads
 * and again from the "about" row, and shows the saved client name each time the fragment resumes.
 * Logging out clears the stored token, opens the welcome screen and finishes the host activity.
 */
package com.dj.djmhome.ui.choose.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.djmhome.base.BaseDjmFragment;
import com.dj.djmhome.ui.choose.HelpActivity;
import com.dj.djmhome.ui.setting.activity.UserAgreementActivity;
import com.dj.djmhome.ui.setting.activity.UserServiceAgreementActivity;
import com.dj.djmhome.ui.user.UserInfoActivity;
import com.dj.djmhome.ui.welcome.WelcomeActivity;
import com.dj.djmhome.update.UpdateAppUtil;
import com.dj.djmseyoap.R;
import com.tencent.bugly.beta.Beta;

import dialogs.LogoutDialog;

import utils.Logger;
import utils.SpUtil;

public class UserInfoFragment extends BaseDjmFragment {
	private TextView nameText;
	private RelativeLayout recordLayout;
	private RelativeLayout helpLayout;
	private RelativeLayout cleanLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout agreementLayout;
	private RelativeLayout privacyLayout;
	private RelativeLayout exitLayout;
	private RelativeLayout line01Layout;
	private RelativeLayout line02Layout;
	private RelativeLayout line03Layout;
	private RelativeLayout line04Layout;
	private RelativeLayout line05Layout;



	@Override
	public void initData() {
		super.initData();

		// Both checks share one try, so if the Bugly call throws, the app's own update request is
		// skipped and the error is only printed.
		try {
			//bugly 升级检测
			Beta.checkUpgrade(false, false);

			// app 升级检测应用程序的最新版本。
			UpdateAppUtil.getInstance().requestApp(getActivity(), false);

		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void bindListeners() {
		super.bindListeners();

		// Only the name, help, agreement, privacy, exit and about rows get listeners, and each of
		// the first four just starts its screen.
		nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(),UserInfoActivity.class));
			}
		});

		helpLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(),HelpActivity.class));
			}
		});
		agreementLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), UserAgreementActivity.class));
			}
		});

		privacyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), UserServiceAgreementActivity.class));
			}
		});

		exitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {

                    // The token is only cleared from the dialog's confirm button. Closing the
                    // dialog any other way leaves the user logged in.
                    final LogoutDialog.Builder builder=new LogoutDialog.Builder(getActivity());
                    final LogoutDialog dialog=builder.create();
                    builder.confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The token is overwritten with an empty string rather than removed.
                            // The welcome screen starts before the host activity finishes, so
                            // pressing back cannot return to this page.
                            SpUtil.put("token","");
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                            getActivity().finish();
                        }
                    });
                    dialog.show();

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});

		aboutLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This repeats the checks from initData in the same order and with the same
				// handling, so a throw from Bugly skips the app update request here too.
				try{
					//bugly 升级检测
					Beta.checkUpgrade(false, false);

					// app 升级检测应用程序的最新版本。
					UpdateAppUtil.getInstance().requestApp(getActivity(), false);

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});


	}

	@Override
	public void initViews() {
		super.initViews();

		nameText = rootView.findViewById(R.id.djm_user_info_tv_name_and_image);
		recordLayout = rootView.findViewById(R.id.djm_user_info_rl_record_bg);
		helpLayout = rootView.findViewById(R.id.djm_user_info_rl_help_bg);
		cleanLayout = rootView.findViewById(R.id.djm_user_info_rl_clean_bg);
		aboutLayout = rootView.findViewById(R.id.djm_user_info_rl_about_bg);
		agreementLayout = rootView.findViewById(R.id.djm_user_info_rl_agreement_magnifier_bg);
		privacyLayout = rootView.findViewById(R.id.djm_user_info_rl_privacyPolicy_bg);
		exitLayout = rootView.findViewById(R.id.djm_user_info_rl_exit_bg);


		line01Layout = rootView.findViewById(R.id.djm_user_info_rl_line_01);
		line02Layout = rootView.findViewById(R.id.djm_user_info_rl_line_02);
		line03Layout = rootView.findViewById(R.id.djm_user_info_rl_line_03);
		line04Layout = rootView.findViewById(R.id.djm_user_info_rl_line_04);
		line05Layout = rootView.findViewById(R.id.djm_user_info_rl_line_05);

	}

	@Override
	public void lazyLoad() {
		Logger.log("TAG"," Fragment懒加载 ----- DjmSmyPhyFragment  ");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log("TAG", "   -----------  onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log("TAG", "   -----------  onResume()");

		// The name is re-read on every resume, so an edit made on UserInfoActivity shows up when
		// the user comes back.
		try{

			//客户端名称
			String clientName = SpUtil.get("client_name");
			// TextUtils.isEmpty covers both a missing and an empty "client_name", and either one
			// shows the "用户名" placeholder instead.
			clientName = TextUtils.isEmpty(clientName) ? "用户名" : clientName;
			nameText.setText(clientName);

		}catch (Exception e){
			// Unlike the other handlers here, this one rethrows any failure wrapped in a
			// RuntimeException instead of only printing it.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.log("TAG", "   -----------  onStop()");
	}
	@Override
	protected int getLayoutId() {
		return R.layout.djm_fragment_user_info;
	}


}
