/*
 * Lists a card's transaction records fetched with function code 2603 in a pull-to-refresh list
 * that pages by offset. sendRequest builds a CardTransRecordRequest from the parsed card number,
 * the user's mobile number, the page size and a start offset derived from currentPage.
 * handleResponse checks for success and either clears the list or hands the page to handleRecords.
 * handleRecords computes totalPages from the server's total, then replaces the adapter's items for
 * request types 1 and 3, or appends them for type 2, and sets the load-more footer state to match.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.app.Activity;
import android.view.View;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.CardTransRecordRequest;
import cn.com.lanlenor.nfc.model.CardTransRecordResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.TransInfoAdapter;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import java.util.List;

/**
 * 查询某个卡的APP圈存交易记录
 */
public class QueryTradeInfoForAppRecharge extends QueryTradeInfoBaseFragment {
    private TransInfoAdapter adapter;
    @Bind(R.id.show_trade_info_list)
    PTRListView showTradeInfoList;

    @Override
    public void sendRequest(int requestType) {
        String[] dateTimeParts = DateHelper.getDateTimeParts();

        CardTransRecordRequest model = new CardTransRecordRequest();
        model.setFunCode("2603");
        model.setCardNo(cardNo);
        // Date and time are optional here: if DateHelper returns null, they are left unset.
        if (dateTimeParts != null) {
            model.setReqDate(dateTimeParts[0]);
            model.setReqTime(dateTimeParts[1]);
        }
        model.setCalling(AppStore.getInstance().getUserInfo().getMobileNum());
        model.setNumber(pageSize);

        // request type 2 loads the next page, 1 and 3 start from the first record
        if (requestType == 1 || requestType == 3) {
            model.setOrderStart("1");

        } else if (requestType == 2) {
            // The start offset is one-based. With currentPage 3 and page size 15, the request
            // starts at record (3-1)*15+1 = 31.
            model.setOrderStart(String.valueOf(((currentPage - 1) * Integer.parseInt(pageSize)) + 1));

        }
        model.setQueryType(defaultQueryType);
        model.setCalled(calledSystem);
        AppStore.getInstance().sendRequestAsync(model, requestType, CardTransRecordResponse.class, this);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        showTradeInfoList.setLoadEnabled(true);
        showTradeInfoList.setDurationToClose(200);
        showTradeInfoList.setDurationToCloseHeader(500);
        showTradeInfoList.loadMoreComplete();
        // Pull-to-refresh and load-more gestures are handled by listener objects that keep a
        // reference to this fragment.
        showTradeInfoList.setPtrHandler(new QueryTradeInfoForAppRechargeRefreshListener(this));
        showTradeInfoList.setLoadMoreHandler(new QueryTradeInfoForAppRechargeLoadMoreListener(this));
    }

    @Override
    public void handleResponse(IModel result, int requestType) {
        CardTransRecordResponse response = (CardTransRecordResponse) result;
        final String funCode = "2603";
        // Only a 2603 response with return code 0000 counts as success; anything else shows the
        // server's memo in a dialog.
        if (funCode.equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
            transInfoList = response.getTransList();
            // An empty first page clears the adapter and shows a no-records toast. An empty later
            // page falls through to handleRecords, so the footer can be switched off.
            if ((transInfoList == null || transInfoList.size() == 0) && currentPage == 1) {
                if (transInfoList != null) {
                    transInfoList.clear();
                }
                adapter.setItems(transInfoList);
                adapter.notifyDataSetChanged();
                ToastUtils.showLongToast(getActivity(), "没有相关记录");
            } else {
                if (this != null && showTradeInfoList != null)
                    handleRecords(response, requestType);
            }
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    private void handleRecords(CardTransRecordResponse result, int requestType) {

        if (!isListEmpty((List) result.getTransList())) {
            // Ceiling division: 31 records at 15 per page give 2 remainder 1, so 3 pages, while 30
            // records give exactly 2. A non-numeric total throws NumberFormatException.
            int totalNumber = Integer.parseInt(result.getTotalNumber());
            int pageNum = Integer.parseInt(pageSize);

            if (totalNumber % pageNum == 0) {
                totalPages = totalNumber / pageNum;
            } else {
                totalPages = totalNumber / pageNum + 1;
            }
        }

        if (requestType == 1 || requestType == 3) {
            if (!isListEmpty((List) result.getTransList())) {
                // With 3 pages and currentPage 1, the footer stays enabled. Once currentPage
                // reaches totalPages, load-more is turned off.
                if (currentPage >= totalPages) {
                    showTradeInfoList.loadMoreCompleteWithState(false, false);
                } else {
                    showTradeInfoList.loadMoreCompleteWithState(true, true);
                }
                adapter.setItems(transInfoList);
            }

        } else if (requestType == 2) {
            if (!isListEmpty((List) result.getTransList())) {
                final boolean state = currentPage < totalPages ? true : false;
                showTradeInfoList.loadMoreCompleteWithState(state, state);
            } else {
                showTradeInfoList.loadMoreCompleteWithState(false, false);

            }
            // The returned page is appended even when it is empty.
            adapter.addItems(result.getTransList());
        }
    }

    @Override
    public void handleError(Exception e, int requestType) {
        super.handleError(e, requestType);
        if (showTradeInfoList != null) {
            // Only load-more failures touch the footer. Refresh failures rely on hideProgress to close
            // the header.
            if (requestType == 2) {
                // sendRequest derives the start offset from currentPage, so stepping it back
                // lowers the next load-more offset by one page size, 15 records.
                currentPage--;
                showTradeInfoList.triggerLoadMore();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with no items. It has to exist before any response arrives, because
        // handleResponse uses it.
        adapter = new TransInfoAdapter(getActivity(), null);
        showTradeInfoList.setAdapter(adapter);
    }

    @Override
    public void handleModel(IModel result, int requestType) {
        super.handleModel(result, requestType);

    }

    @Override
    public void hideProgress(int requestType) {
        super.hideProgress(requestType);
        // This runs for every request type, so the pull-to-refresh header is closed after
        // refreshes and load-more requests alike.
        showTradeInfoList.refreshComplete();
    }

    public void refresh() {
        currentPage = 1;
        loadData(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_trade_info;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Querying starts as soon as the fragment attaches, using whatever card number the
        // activity holds at that moment.
        refresh();

    }
}
