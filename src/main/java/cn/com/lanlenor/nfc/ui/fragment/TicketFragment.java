/*
 * Shows the user's ticket list with pull-to-refresh and paging. initViews configures the list and
 * adapter, then sends action 1. getRequestInfo builds a ticket query for page 1 (actions 1 and 2)
 * or for currentPage (action 3). onSuccess routes successful replies to handleTicketResponse,
 * which replaces the list or toggles the empty view for actions 1 and 2, and appends rows for
 * action 3. An ActivationSuccessEvent sets a flag that makes the next onStart reload from page 1.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.ActivationSuccessEvent;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.TicketRequest;
import cn.com.lanlenor.nfc.model.TicketResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.TicketAdapter;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;

import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import de.greenrobot.event.EventBus;

/**
 * 卡包列表界面
 */
public class TicketFragment extends BaseHttpFragment {

    /**
     * The refresh and load-more handlers are given this fragment, and the finished-request
     * callbacks below update this view.
     */
    PTRListView    listView;
    TicketAdapter adapter;
    /**
     * Set by ActivationSuccessEvent and cleared in onStart once the reload has been sent.
     */
    private boolean needRefresh;
    private UserInfo userInfo;
    private View     emptyView;
    /**
     * Page asked for by action 3 only. reload sets it to 1 and resetPage adds one.
     */
    int currentPage = 1;
    /**
     * Rows per page, sent as text in every query.
     */
    private int pageSize = 20;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews(View view) {
        // Paired with the unregister in onDestroyView, so events are only received while the view
        // exists.
        EventBus.getDefault().register(this);
        listView = (PTRListView) view.findViewById(R.id.ticket_list);
        listView.setRefreshEnabled(true);
        listView.setDurationToClose(200);
        listView.setDurationToCloseHeader(500);
        listView.loadMoreComplete();
        listView.setDividerColor(R.color.col_f2f2f2);
        listView.setDividerHeight(10);
        listView.setPtrHandler(new TicketRefreshHandler(this));
        listView.setLoadMoreHandler(new TicketLoadMoreListener(this));
        // The adapter starts with no rows. replaceAll and addAll fill it from responses.
        adapter=new TicketAdapter(getActivity(), R.layout.ticket_list_item, null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        emptyView = view.findViewById(R.id.emptyview);
        // Hidden until a page-1 reply comes back empty.
        emptyView.setVisibility(View.GONE);
        view.findViewById(R.id.ticket_net_find_network_point).setOnClickListener(new TicketFindNetPointClick(this));
        listView.setOnItemClickListener(new TicketItemClickListener(this));
        // Action 1 is the only action that shows the loading dialog, so the first load is
        // blocking.
        reload(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initTitleBar() {
        setupTitleBar("卡包", new TicketTrialClickAction(this, "活动介绍", R.drawable.icon_trial));
    }

    @Override
    protected FragmentRequest getRequestInfo(int action) {
        // User info is read without a null check and dereferenced below, so any query needs a
        // logged-in user.
        userInfo = AppStore.getInstance().getUserInfo();
        switch (action) {
            // Actions 1 and 2 always ask for page 1, whatever currentPage holds. Only action 3
            // follows currentPage.
            case 1:
            case 2:
                TicketRequest request = new TicketRequest();
                request.setFunCode("TYQCX");
                request.calling = userInfo.getMobileNum();
                request.customerId = userInfo.getCustomerId();
                request.sessionId = userInfo.getSessionId();
                request.currentPage = String.valueOf(1);
                request.pageSize =String.valueOf(pageSize);

                return new FragmentRequest(this, request, TicketResponse.class);
            case 3:
                request = new TicketRequest();
                request.setFunCode("TYQCX");
                request.calling = userInfo.getMobileNum();
                request.customerId = userInfo.getCustomerId();
                request.sessionId = userInfo.getSessionId();
                request.currentPage = String.valueOf(currentPage);
                request.pageSize =String.valueOf(pageSize);

                return new FragmentRequest(this, request, TicketResponse.class);
            default:
                break;
        }
        // Any other action code yields no request.
        return null;
    }

    @Override
    protected void onSuccess(IModel response, int action) {
        switch (action) {
            case 1:
            case 2:
            case 3:
                // Replies of other types are dropped.
                if (response instanceof TicketResponse) {
                    handleTicketResult(response, action);
                }
                break;
            default:
                break;
        }
    }

    private void handleTicketResult(IModel response, int action) {
        TicketResponse ticketResponse = (TicketResponse) response;
        if (ticketResponse.isSuccess()) {
            handleTicketResponse(ticketResponse, action);
        } else {
           // A failed reply only shows its memo. The list, the empty view and the paging state
           // stay as they were.
           showToast(ticketResponse.getMemo());
        }
    }

    private void handleTicketResponse(TicketResponse response, int action) {
        switch (action) {
            case 1:
            case 2:
                if (isListEmpty(response.ticketList)) {
                    setEmptyVisible(true);
                } else {
                    setEmptyVisible(false);
                    // Paging continues only while currentPage < totalPage. For example, page 1 of
                    // 3 passes true,true, while page 3 of 3 passes false,false.
                    if (response.currentPage >= response.totalPage) {
                        listView.loadMoreCompleteWithState(false, false);
                    } else {
                        listView.loadMoreCompleteWithState(true, true);
                    }
                    // replaceAll swaps out the previous rows, so a pull-to-refresh does not
                    // duplicate them.
                    adapter.replaceAll(response.ticketList);
                }
                break;
            case 3:
                    // An empty page also ends paging, but addAll below still runs with that list.
                    if (isListEmpty(response.ticketList)||response.currentPage >= response.totalPage) {
                        listView.loadMoreCompleteWithState(false, false);
                    } else {
                        listView.loadMoreCompleteWithState(true, true);
                    }
                    // Appends after the existing rows. Pages must therefore arrive in order.
                    adapter.addAll(response.ticketList);
                break;
            default:
                break;
        }
    }

    private void setEmptyVisible(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleError(Exception ex, int action) {
        super.handleError(ex, action);
        if (listView != null && action == 2) {
            listView.triggerLoadMore();
        }
    }

    @Override
    public void showProgress(int action) {
        // Refresh and load-more requests run without the loading dialog.
        if (action == 1) {
            showLoading("正在处理中，请稍后...");
        }
    }

    @Override
    public void hideProgress(int action) {
        super.hideProgress(action);
        if (listView != null) {
            // Runs for every action, so each finished request, good or bad, ends the
            // pull-to-refresh state and resets the list's top position.
            listView.refreshComplete();
            listView.setTop(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 收到事件后，标记在 onStart 时重新获取列表
     */
    public void onEventMainThread(ActivationSuccessEvent event) {
        needRefresh = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An event that arrives while the fragment is stopped takes effect on the next start, so
        // the list reloads once even if several events arrived.
        if (needRefresh) {
            reload(1);
            needRefresh = false;
        }
    }

    /**
     * Moves on to the next page before a load-more request.
     */
    void resetPage() {
        // getRequestInfo reads currentPage when it builds an action-3 request, so this increment
        // must come first. After reload the value is 1, and one call makes the next load-more ask
        // for page 2.
        currentPage++;
    }

    /**
     * 重新加载
     */
    void reload(int action) {
        // Paging is re-enabled and the page reset before the request. A later load-more then
        // continues from page 2 and not from a stale page.
        listView.setEnabled(true);
        listView.setLoadEnabled(true);
        listView.loadMoreCompleteWithState(false, true);
        currentPage = 1;
        adapter.notifyDataSetChanged();
        listView.setTop(0);
        requestData(action, true);
    }

}
