/*
 * Edits one money amount and hands it back to the caller as a result, in one of three modes chosen
 * by the "reqCode" extra (100, 200 or 300). initViews copies the launch extras into fields.
 * initData then uses those fields to prefill the field and write the line of reference totals. A
 * tap on save runs onTextPrice, which checks the typed value against that mode's bounds. If it
 * passes, the raw text goes back under "resultName" with reqCode as the result code and the screen
 * closes; otherwise a toast names the broken bound and the screen stays open.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;

import java.math.BigDecimal;

public class InputTextActivity extends BaseActivity {
    private BaseTopLayout topLayout;
    private Button btnSave;
    private EditText editText;
    private TextView textPrice;
    private Intent intent;
    /**
     * Selects the mode. Any value other than 100, 200 or 300 prefills nothing and makes save do
     * nothing, because neither switch has a default branch.
     */
    private int reqCode = 0;
    private double allPositiveAmount = 0;//(正总合计)未结总金额的正合计 用作大于最大值的判断
    private double allNegativeAmount = 0;//(负总合计)未结总金额的负合计 用作小于最大值的判断
    /**
     * The current amount: the prefill in mode 100, and the upper bound for the discount in mode
     * 200.
     */
    private float inputAmt = 0;

    /**
     * Prefill for mode 200; a value of exactly 0 shows the title as a hint instead.
     */
    private float disPrice = 0;
    private float itemPrice = 0;
    /**
     * Bound for mode 300; its sign picks which rule onTextPrice applies.
     */
    private float unpaidAmt = 0;

    private BigDecimal subtotal, positiveTotal, negativeTotal;//小计、正合计、负合计

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_text;
    }

    @Override
    public void initViews() {
        // The launch intent is kept in this field because initData reads "topTitle" from it again;
        // onTextPrice later replaces the field with the result intent.
        intent = getIntent();
        topLayout = (BaseTopLayout) findView(R.id.input_text_top_layout);
        btnSave = (Button) findView(R.id.input_text_bom_btn_save);
        editText = (EditText) findView(R.id.input_text_bom_edittext);
        textPrice = (TextView) findView(R.id.input_text_bom_text);

        topLayout.setTextTitle(intent.getStringExtra("topTitle"));
        reqCode = intent.getIntExtra("reqCode", 0);
        allPositiveAmount = intent.getDoubleExtra("allPositiveAmount", 0);
        allNegativeAmount = intent.getDoubleExtra("allNegativeAmount", 0);
        inputAmt = intent.getFloatExtra("inputAmount", 0);

        disPrice = intent.getFloatExtra("disPrice", 0);
        itemPrice = intent.getFloatExtra("itemPrice", 0);
        unpaidAmt = intent.getFloatExtra("unpaidAmt", 0);
    }

    @Override
    public void initListener() {
        btnSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        switch (reqCode) {
            case 100:
                // A zero amount counts as no value, so the title shows as a hint rather than a "0"
                // the user would have to delete.
                if (inputAmt == 0) {
                    editText.setHint(intent.getStringExtra("topTitle"));
                } else {
                    editText.setText(JsonUtils.getPrice(inputAmt) + "");
                }

                // The subtotal is the sum of both totals, e.g. 500 and -200 give 300;
                // toPlainString keeps all three figures out of scientific notation.
                subtotal = new BigDecimal(JsonUtils.getPrice(allPositiveAmount + allNegativeAmount));//小计
                positiveTotal = new BigDecimal(JsonUtils.getPrice(allPositiveAmount));//正合计
                negativeTotal = new BigDecimal(JsonUtils.getPrice(allNegativeAmount));//负合计
                textPrice.setText("未结金额总计：" + subtotal.toPlainString() + "      其中 正：" + positiveTotal.toPlainString() + "    负：" + negativeTotal.toPlainString());

                break;
            case 200:
                if (disPrice == 0) {
                    editText.setHint(intent.getStringExtra("topTitle"));
                } else {
                    editText.setText(JsonUtils.getPrice(disPrice) + "");
                }

                textPrice.setText("本次金额：" + JsonUtils.getPrice(inputAmt) + "");
                break;
            case 300:
                if (itemPrice == 0) {
                    editText.setHint(intent.getStringExtra("topTitle"));
                } else {
                    editText.setText(JsonUtils.getPrice(itemPrice) + "");
                }

                textPrice.setText("未结金额：" + JsonUtils.getPrice(unpaidAmt) + "");
                break;
        }

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.input_text_bom_btn_save:
                // An empty field is ignored. Text that does not parse as a number (for example "-"
                // or ".") is ignored as well.
                if (editText.getText().length() > 0) {
                    try {
                        onTextPrice();
                    } catch (NumberFormatException e) {
                        // not a number yet; nothing to save
                    }
                }

                break;

        }
    }

    private void onTextPrice() {
        // Each comparison parses the text again, and any of these parses can throw the
        // NumberFormatException that processClick catches, so an unparsable entry never reaches
        // setResult.
        switch (reqCode) {
            case 100:
                // The sign of the entry picks the bound: entries of zero or more are capped by the
                // positive total, and negative ones are floored by the negative total. With totals
                // 500 and -200, the entries 300 and -150 pass while 600 and -250 are rejected.
                if (Double.parseDouble(editText.getText().toString()) >= 0) {
                    if (Double.parseDouble(editText.getText().toString()) <= allPositiveAmount) {
                        intent = new Intent();
                        // The text is returned as typed, not as the parsed number, so the caller
                        // must parse it itself.
                        intent.putExtra("resultName", editText.getText().toString());
                        mActivity.setResult(reqCode, intent);
                        finish();
                    } else {
                        showToast("结算金额不能大于未结金额");
                    }
                } else {
                    if (Double.parseDouble(editText.getText().toString()) >= allNegativeAmount) {
                        intent = new Intent();
                        intent.putExtra("resultName", editText.getText().toString());
                        mActivity.setResult(reqCode, intent);
                        finish();
                    } else {
                        showToast("结算金额不能小于未结金额");
                    }
                }
                break;
            // Only an upper bound is checked here; with inputAmt 100, an entry of 100 passes and
            // 100.5 is rejected.
            case 200:
                // 优惠金额不能超过本次金额
                if (Double.parseDouble(editText.getText().toString()) <= inputAmt) {
                    intent = new Intent();
                    intent.putExtra("resultName", editText.getText().toString());
                    mActivity.setResult(reqCode, intent);
                    finish();
                } else {
                    showToast("优惠金额不能大于本次金额");
                }
                break;
            case 300:
                // With unpaidAmt -80, an entry of 10 is rejected as positive, 0 and -50 pass, and
                // -100 falls below the bound. With unpaidAmt 80 only the cap applies, so 80 passes
                // and 90 fails.
                if (unpaidAmt < 0) {
                    // 未结金额为负：本次金额须为负数，且不能小于未结金额
                    if (Double.parseDouble(editText.getText().toString()) > 0) {
                        showToast("本次金额必须为负数");
                    } else {
                        if (Double.parseDouble(editText.getText().toString()) >= unpaidAmt) {
                            intent = new Intent();
                            intent.putExtra("resultName", editText.getText().toString());
                            mActivity.setResult(reqCode, intent);
                            finish();
                        } else {
                            showToast("本次金额不能小于未结金额");
                        }
                    }
                } else {
                    // 未结金额不为负：本次金额不能大于未结金额
                    if (Double.parseDouble(editText.getText().toString()) <= unpaidAmt) {
                        intent = new Intent();
                        intent.putExtra("resultName", editText.getText().toString());
                        mActivity.setResult(reqCode, intent);
                        finish();
                    } else {
                        showToast("本次金额不能大于未结金额");
                    }
                }
                break;
        }

    }
}
