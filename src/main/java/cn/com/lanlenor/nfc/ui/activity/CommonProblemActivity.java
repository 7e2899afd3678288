/*
 * Shows a searchable list of frequently asked questions, where each title expands to its answer
 * text. initViews wires the list, the search box and the button, then calls applyStatusBarTint(1),
 * which checks the network and runs a RequestTask with this activity as callback. Request number 1
 * is built in sendRequest, and its reply is turned into the list in handleResponse. Titles and
 * contents are kept in two lists at matching indexes and handed to a new ExpandableStringAdapter
 * on each successful reply.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.CommomProblemRequest;
import cn.com.lanlenor.nfc.model.CommomProblemResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.comonProblem;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.ExpandableStringAdapter;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题页面
 */
public class CommonProblemActivity extends NfcBaseActivity implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, RequestCallback {

    private ExpandableListView listView;
    private ExpandableStringAdapter adapter;
    private ArrayList<String> titles;
    private ArrayList<String> contents;
    private List<comonProblem> problems;
    /**
     * Its trimmed text is sent as the question-name filter in sendRequest.
     */
    EditText searchInput;
    private ImageView searchButton;


    /**
     * Created together with the activity and attached to the search box in initViews.
     */
    TextView.OnEditorActionListener editorActionListener = new CommonProblemEditorActionListener(this);

    void applyStatusBarTint(int no) {
        // Without a network only an error dialog is shown, and no task is started for this request
        // number.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络不可用，请检查网络配置后重试！");
            return;
        }
        RequestTask rt = new RequestTask(no);
        rt.setCallback(this);
        rt.execute();
    }

    @Override
    public void sendRequest(int requestNo) {
        switch (requestNo) {
            case 1:
                UserInfo userInfo = AppStore.getInstance().getUserInfo();
                CommomProblemRequest model1 = new CommomProblemRequest();
                // Function code "CJWT" is checked again on the reply. The paging values are fixed
                // strings: start "0" and number "50".
                model1.setFunCode("CJWT");
                model1.setOrderStart("0");
                model1.setNumber("50");
                model1.setAppType("0");
                model1.setQuestionName(searchInput.getText().toString().trim());
                // The customer and session ids come from the shared AppStore user info. The reply
                // is routed back to this activity with request number 1.
                model1.setCustomerId(userInfo.getCustomerId());
                model1.setSessionId(userInfo.getSessionId());
                AppStore.getInstance().sendRequestAsync(model1, 1,
                        CommomProblemResponse.class, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleResponse(IModel response, int requestNo) {
        if (response instanceof CommomProblemResponse) {
            CommomProblemResponse models = (CommomProblemResponse) response;
            // Fresh lists are built for every reply, but only the success branch installs a new
            // adapter. A failed reply therefore leaves the old list on screen, while a successful
            // empty reply clears it.
            titles = new ArrayList<String>();
            contents = new ArrayList<String>();
            if ("CJWT".equals(models.getFunCode()) && "0000".equals(models.getRetCode())) {
                problems = models.getComonProblemList();
                if (null != problems && problems.size() > 0) {
                    // Adding to both lists in the same iteration keeps each title aligned by index
                    // with its text.
                    for (int i = 0; i < problems.size(); i++) {
                        titles.add(problems.get(i).getTitle());
                        contents.add(problems.get(i).getTxt());
                    }
                } else {
                    ToastUtils.showLongToast(this, "没有相关数据");
                }
                adapter = new ExpandableStringAdapter(this, titles, contents);
                listView.setAdapter(adapter);
            } else {
                dismissProgress();
                ToastUtils.showLongToast(this, models.getMemo());

            }
        }

    }

    @Override
    public void handleError(Exception error, int requestNo) {
        dismissProgress();
        // A RequestException shows its own message, and any other error gets a generic retry
        // message.
        if (error instanceof RequestException) {
            showErrorDialog(((RequestException) error).getMessage());
        } else {
            showErrorDialog("请求失败，请稍后重试！");
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_commom_problem);
    }

    @Override
    public void showProgress(int requestNo) {
        showLoadingDialog("正在处理中，请稍后...");
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        return false;
    }

    /**
     * Both click handlers return false, leaving the click unhandled, so ExpandableListView applies
     * its default expand and collapse handling.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        return false;
    }

    /**
     * Every model passes through the base class session-timeout check.
     */
    @Override
    public void handleModel(IModel response, int requestNo) {
        this.handleSessionTimeout(response);
    }

    @Override
    protected void initViews() {
        listView = (ExpandableListView) this.findViewById(R.id.expand_list_view);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_et);
        searchButton = (ImageView) findViewById(R.id.search_bt);
        searchButton.setOnClickListener(new CommonProblemClearClickListener(this));
        searchInput.setOnEditorActionListener(editorActionListener);
        // Issues the first load as soon as the views are ready.
        applyStatusBarTint(1);
    }

    @Override
    public void hideProgress(int requestNo) {
        this.dismissProgress();
    }

    @Override
    protected void initTitle() {
        setTitleBar("常见问题");
    }


}
