/*
 * Signs a user in with a user name, a password and a code, and restores those fields from saved
 * preferences. initData fills the form from the SP_NAME store and links the two check boxes. The
 * login button checks that all three fields are non-blank, then calls LoginHelper.onLogin. On
 * success, the entered values, the check box states and the rights from MySelfInfo are written
 * back to the store, then MainActivity starts and this screen finishes. On error, the message is
 * shown as a toast.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.SPUtils;
import com.telbefen.utils.StringUtils;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;
import com.caldevex.presenter.LoginHelper;
import com.caldevex.utils.EdittextInputUtils;
import com.caldevex.utils.MySelfInfo;

import java.util.List;

public class LoginActivity extends BaseActivity implements BaseCallback{

    private LoginHelper helper;

    private EditText editUser;
    private EditText editPwd;
    private EditText editCode;
    private CheckBox boxPwd;
    private CheckBox boxAuto;
    private Button btnLogin;

    private String strUser,strPwd,strCode;
    private boolean isPwd,isAuto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        helper = new LoginHelper(mActivity,this);
        editUser = (EditText) findView(R.id.login_user);
        editPwd = (EditText) findView(R.id.login_password);
        editCode = (EditText) findView(R.id.login_code);
        boxPwd = (CheckBox) findView(R.id.login_check_remember_pwd);
        boxAuto = (CheckBox) findView(R.id.login_check_remember_auto);
        btnLogin = (Button) findView(R.id.login_btn);
    }

    @Override
    public void initListener() {
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void initData() {
        EdittextInputUtils.setEditTextInhibitInputSpace(editUser);
        EdittextInputUtils.setEditTextInhibitInputSpace(editCode);
        EdittextInputUtils.setEditTextInhibitInputSpace(editPwd);

        // Saved values are restored only when remember-password was on and the user name is not
        // blank. In that case the code is restored even when the saved password is blank.
        strUser = SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.USERNAME);
        strPwd = SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.PASSWORD);
        strCode = SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.CODE);
        isPwd = SPUtils.getInstance(CQDValue.SP_NAME).getBoolean(CQDValue.IS_PWD);
        isAuto = SPUtils.getInstance(CQDValue.SP_NAME).getBoolean(CQDValue.IS_AUTO);
        if(isPwd && !StringUtils.isSpace(strUser)){
            editUser.setText(strUser);
            editUser.setSelection(strUser.length());
            if ( !StringUtils.isSpace(strPwd)) {
                editPwd.setText(strPwd);
                editPwd.setSelection(strPwd.length());
            }
            editCode.setText(strCode);
            editCode.setSelection(strCode.length());
        }
        boxPwd.setChecked(isPwd);
        boxAuto.setChecked(isAuto);

        // The listeners are attached after the saved states are applied, so restoring them does
        // not trigger the listeners. Together they keep auto-login implying remember-password:
        // checking auto checks the other box, and unchecking remember-password clears auto.
        boxAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    boxPwd.setChecked(isChecked);
                }
            }
        });

        boxPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    boxAuto.setChecked(false);
                }
            }
        });


    }

    @Override
    public void processClick(View v) {

        switch (v.getId()){
            case R.id.login_btn:
                if (initEdit()){
                    Toast.makeText(mActivity,"请输入完整",Toast.LENGTH_LONG).show();
                }else{
                    showProgressDialog();
                    helper.onLogin(editUser.getText().toString(),editPwd.getText().toString(),editCode.getText().toString(),0);
                }
                break;
        }

    }

    /**
     * Returns true when any field is empty or whitespace-only after trimming, so a true result
     * blocks the login.
     */
    private boolean initEdit(){
        boolean isEdit = false;
        if ((editUser.getText().toString().trim().length() <= 0)
                || (editPwd.getText().toString().trim().length() <= 0)
                || (editCode.getText().toString().trim().length() <= 0)){
            isEdit = true;
        }
        return isEdit;
    }


    @Override
    public void onSuccess(int typeCode, Object data) {
        dismissProgressDialog();
        // The user name and code are always stored. The password is stored only when
        // remember-password is checked; otherwise an empty string overwrites any earlier one.
        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.USERNAME,editUser.getText().toString());
        if (boxPwd.isChecked()) {
            SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.PASSWORD,editPwd.getText().toString());
        } else {
            SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.PASSWORD,"");
        }
        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.CODE,editCode.getText().toString());
        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.IS_PWD,boxPwd.isChecked());
        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.IS_AUTO,boxAuto.isChecked());
        //设置权限
        Log.e("sssd"," MySelfInfo.getInstance().getMyRights()"+MySelfInfo.getInstance().getMyRights());
        // Rights are read from the MySelfInfo singleton at this point and saved alongside the
        // login data.
        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.IS_RIGHT, MySelfInfo.getInstance().getMyRights());

        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("logType","noLog");
        startActivity(intent);
        // finish removes the login screen, so going back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List listData) {

    }

    @Override
    public void onError(int errCode, String message) {
        // Hides the progress dialog and shows the helper's message, and the form keeps its input
        // for another try.
        dismissProgressDialog();
        showToast(message);
    }
}
