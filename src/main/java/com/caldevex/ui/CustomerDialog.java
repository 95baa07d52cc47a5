/*
 * Search-and-pick dialog: the seaType given at construction picks a request code and fixed filter
 * fields, typing sends a search through CQDHelper, and the names in the reply fill a list whose
 * tapped row is handed to the StringCallback before the dialog closes. Replies come back through
 * the BaseCallback methods, keyed by the code that was sent: 70023, 70033 or 70303. The isBack
 * flag allows only one search to be outstanding; it is cleared when a search is sent and set again
 * on any reply or error. Each non-empty reply replaces strList and builds a fresh adapter.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.inface.StringCallback;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BackListBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.ComPanyBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.backBean.LogisticsListBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerDialog extends Dialog implements BaseCallback {
    private Activity mContext;
    private StringCallback strBack;
    private TextView textCancel, textName;
    private EditText editText;
    private List<String> strList = new ArrayList<>();
    private List<InventoriesGroupBean> groupList = new ArrayList<>();
    private List<LogisticsListBean> logisList = new ArrayList<>();
    private int seaType;
    private CommonAdapter adapter;
    private CQDHelper helper;
    private JSONObject seaObj;
    private ListView listView;
    private String strName = "";
    /**
     * True means no search is waiting for a reply, so the next edit may send one.
     */
    private boolean isBack = true;

    private ReqBaseBean reqBaseBean;
    private BaseBean backBean;
    private BackListBean listBean;
    private BaseListBean baseListBean;


    public CustomerDialog(@NonNull Activity context, @StyleRes int themeResId, int seaType, StringCallback stringCallback) {
        super(context, themeResId);
        this.mContext = context;
        this.strBack = stringCallback;
        this.seaType = seaType;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        setContentView(R.layout.dialog_customer_intput);
        textCancel = (TextView) findViewById(R.id.dialog_customer_text_cancel);
        editText = (EditText) findViewById(R.id.dialog_customer_edittext);
        textName = (TextView) findViewById(R.id.dialog_customer_text);
        listView = (ListView) findViewById(R.id.dialog_customer_listview);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For seaType 4 the caller gets the toString of the whole logistics entry at that
                // position in the last 70033 reply; every other type gets the displayed name from
                // strList.
                switch (seaType) {
                    case 4:
                        strBack.onSuccess(baseListBean.getMessage().getMobileLogisticsListGroup().get(position).toString());
                        break;
                    default:
                        strBack.onSuccess(strList.get(position));
                        break;
                }
                dismiss();
            }
        });

        helper = new CQDHelper(mContext, this);
        seaObj = new JSONObject();
        // Builds the one request body used for every search here: 0, 3 and 5 share code 70023 and
        // differ only in Type (客户, 供应商, or none for 5), 1 uses 70303 with Flag and FilterZero, 2
        // and 4 use 70033 with Status "2". Each asks Page 0 with CountPerPage 30, and no later
        // page is ever requested. A seaType outside 0 to 5 sets no title and leaves reqBaseBean
        // null.
        switch (seaType) {
            case 0:
                textName.setText("客户");
                seaObj.put("Code", 70023);
                seaObj.put("Type", "客户");
                seaObj.put("Page", 0);
                seaObj.put("CountPerPage", 30);
                reqBaseBean = new ReqBaseBean(seaObj);
                break;
            case 1:
                textName.setText("配件");
                seaObj.put("Code", 70303);
                seaObj.put("Flag", 0);
                seaObj.put("Page", 0);
                seaObj.put("CountPerPage", 30);
                seaObj.put("FilterZero", "False");
                reqBaseBean = new ReqBaseBean(seaObj);
                break;
            case 2:
            case 4:
                textName.setText("物流");
                seaObj.put("Code", 70033);
                seaObj.put("Status", "2");
                seaObj.put("Page", 0);
                seaObj.put("CountPerPage", 30);
                reqBaseBean = new ReqBaseBean(seaObj);
                break;
            case 3:
                textName.setText("供应商");
                seaObj.put("Code", 70023);
                seaObj.put("Type", "供应商");
                seaObj.put("Page", 0);
                seaObj.put("CountPerPage", 30);
                reqBaseBean = new ReqBaseBean(seaObj);
                break;
            case 5:
                textName.setText("往来单位");
                seaObj.put("Code", 70023);
                seaObj.put("Page", 0);
                seaObj.put("CountPerPage", 30);
                reqBaseBean = new ReqBaseBean(seaObj);
                break;

        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with seaType 0, typing "z" puts CustomerSupplier "z" into seaObj, sends
                // a 70023 search and sets isBack false; typing "zh" before the reply updates
                // strName but sends nothing, so the list shows the "z" results until an edit after
                // the reply sends again.
                if (editable.toString().length() >= 1) {
                    strName = editable.toString();
                    if (isBack) {
                        isBack = false;
                        // The keyword key follows the type: CustomerSupplier, Logistic or
                        // ComponentName, with seaType 1 and any unknown type falling to the
                        // default. It is written into seaObj before reqBaseBean is serialized and
                        // is overwritten on each search.
                        switch (seaType) {
                            case 0:
                            case 3:
                            case 5:
                                seaObj.put("CustomerSupplier", strName);
                                Log.e("sssd", "搜索供应商请求 " + JSON.toJSON(reqBaseBean).toString());
                                helper.onDoService(70023, JSON.toJSON(reqBaseBean).toString());
                                break;
                            case 2:
                            case 4:
                                seaObj.put("Logistic", strName);
                                helper.onDoService(70033, JSON.toJSON(reqBaseBean).toString());
                                break;
                            default:
                                seaObj.put("ComponentName", strName);
                                helper.onDoService(70303, JSON.toJSON(reqBaseBean).toString());
                                break;
                        }
                    }
                } else if (editable.toString().length() == 0) {
                    if (adapter != null) {
                        strList.clear();
                        groupList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Creates a new adapter over strList on every non-empty reply and attaches it to the list
     * view, so rows always mirror strList as plain names in the textDefault2 color.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<String>(mContext, R.layout.item_spinner_text, strList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView textView = (TextView) viewHolder.getView(R.id.item_textvieew);
                textView.setText(item);
                textView.setTextColor(mContext.getResources().getColor(R.color.textDefault2));
            }
        };
        listView.setAdapter(adapter);

    }


    /**
     * Both of these overloads do nothing; every search reply is handled by onSuccess(int, Object).
     */
    @Override
    public void onSuccess(Object bean) {
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onSuccess(int typeCode, Object obj) {
        // obj is cast to String, so the helper must deliver the raw JSON text. 70023 and 70303
        // parse twice, first into BaseBean and then the text of its message into BackListBean,
        // while 70033 parses straight into BaseListBean. An empty or missing group leaves strList,
        // and the rows shown, from the previous reply.
        switch (typeCode) {
            case 70023:
                // isBack is restored before parsing, so a new search can be sent even when this
                // reply yields no names.
                isBack = true;
                String result = (String) obj;
                backBean = JSON.parseObject(result, BaseBean.class);
                listBean = JSON.parseObject(backBean.getMessage().toString(), BackListBean.class);
                if (listBean != null && listBean.getMobileCustomerSupplierListGroup() != null && !listBean.getMobileCustomerSupplierListGroup().isEmpty()) {
                    strList.clear();
                    for (int i = 0; i < listBean.getMobileCustomerSupplierListGroup().size(); i++) {
                        strList.add(listBean.getMobileCustomerSupplierListGroup().get(i).getCustomerSupplier());
                    }
                    initAdapter();
                }
                break;
            case 70033:
                isBack = true;
                String logResult = (String) obj;
                baseListBean = JSON.parseObject(logResult, BaseListBean.class);
                if (baseListBean.getMessage().getMobileLogisticsListGroup() != null && !baseListBean.getMessage().getMobileLogisticsListGroup().isEmpty()) {
                    strList.clear();
                    for (int i = 0; i < baseListBean.getMessage().getMobileLogisticsListGroup().size(); i++) {
                        strList.add(baseListBean.getMessage().getMobileLogisticsListGroup().get(i).getLogistic());
                    }
                    initAdapter();
                }
                break;
            case 70303:
                isBack = true;
                String kcResult = (String) obj;
                backBean = JSON.parseObject(kcResult, BaseBean.class);
                listBean = JSON.parseObject(backBean.getMessage().toString(), BackListBean.class);
                // Same flow as 70023, but it reads the inventory group and lists component names.
                if (listBean != null && listBean.getMobileInventoriesGroup() != null && !listBean.getMobileInventoriesGroup().isEmpty()) {
                    strList.clear();
                    for (int i = 0; i < listBean.getMobileInventoriesGroup().size(); i++) {
                        strList.add(listBean.getMobileInventoriesGroup().get(i).getComponentName());
                    }
                    initAdapter();
                }
                break;
        }
    }

    /**
     * Errors show nothing. isBack is set back to true, so a later edit can send a new search.
     */
    @Override
    public void onError(int errCode, String message) {
        isBack = true;
    }
}
