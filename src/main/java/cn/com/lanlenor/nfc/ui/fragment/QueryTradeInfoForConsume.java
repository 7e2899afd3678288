/*
 * Shows a card's transaction records, fetched with function code KPJYCX and transaction type "2",
 * in a pull-to-refresh list. sendRequest sends the card number plus the check number and flag set
 * by parseCardNo, together with the current date and time. handleResponse accepts only a KPJYCX
 * response with code 0000 and reads its consume-detail list. It then either clears the adapter
 * with a no-records toast or passes the response to handleQueryResult, which replaces the items
 * for type 1 and appends them for type 2.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.app.Activity;
import android.view.View;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.CardTransferQueryRequest;
import cn.com.lanlenor.nfc.model.CardTransferQueryResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.ConsumDetailAdapter;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.ToastUtils;

/**
 * 查询某个卡的消费交易记录
 */
public class QueryTradeInfoForConsume extends QueryTradeInfoBaseFragment {
    private ConsumDetailAdapter adapter;
    @Bind(R.id.show_consume_info_list)
    PTRListView showTradeInfoList;

    @Override
    public void sendRequest(int requestType) {
        String[] dateTimeParts = DateHelper.getDateTimeParts();
        CardTransferQueryRequest model = new CardTransferQueryRequest();
        model.setFunCode("KPJYCX");
        model.setReqDate(dateTimeParts[0]);
        model.setReqTime(dateTimeParts[1]);
        model.setCardNo(cardNo);
        model.setCardchkno(cardchkno);
        model.setCardchkflag(cardchkflag);
        // Transaction type "2" is the only request field that differs from the net-point
        // fragment's query, which sends "1".
        model.setTranType("2");

        // No start offset or page size is sent, and requestType never reaches the model, so a
        // load-more request carries the same fields as a refresh.
        AppStore.getInstance().sendRequestAsync(model, requestType, CardTransferQueryResponse.class, this);
    }

    @Override
    protected void initViews(View view) {
        showTradeInfoList.setLoadEnabled(true);
        showTradeInfoList.setDurationToClose(200);
        showTradeInfoList.setDurationToCloseHeader(500);
        showTradeInfoList.loadMoreComplete();
        showTradeInfoList.setPtrHandler(new ConsumeRefreshHandler(this));
        showTradeInfoList.setLoadMoreHandler(new ConsumeLoadMoreListener(this));
    }

    @Override
    public void handleResponse(IModel result, int requestType) {
        CardTransferQueryResponse response = (CardTransferQueryResponse) result;

        final String funCode = "KPJYCX";
        if (funCode.equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
            consumDetailList = response.getConsumDetailList();
            if ((consumDetailList == null || consumDetailList.size() == 0) && currentPage == 1) {
                if (consumDetailList != null) {
                    consumDetailList.clear();
                }
                adapter.setItems(consumDetailList);
                adapter.notifyDataSetChanged();
                ToastUtils.showLongToast(getActivity(), "没有相关记录");
            } else {
                handleQueryResult(response, requestType);
            }
        } else {
            showAlertDialog(response.getMemo());
        }


    }

    private void handleQueryResult(CardTransferQueryResponse result, int requestType) {

        // Only types 1 and 2 are handled; any other type leaves the list untouched. totalPages is
        // never assigned in this class, so with its default of 0 and currentPage at 1, the first
        // branch runs and the footer is switched off.
        if (requestType == 1) {
            if (!isListEmpty(result.getConsumDetailList())) {
                if (currentPage >= totalPages) {
                    showTradeInfoList.loadMoreCompleteWithState(false, false);
                } else {
                    showTradeInfoList.loadMoreCompleteWithState(true, true);
                }
                adapter.setItems(consumDetailList);
            }
        } else if (requestType == 2) {
            if (!isListEmpty(result.getConsumDetailList())) {
                final boolean state = currentPage < totalPages ? true : false;
                showTradeInfoList.loadMoreCompleteWithState(state, state);
            } else {
                showTradeInfoList.loadMoreCompleteWithState(false, false);

            }
            adapter.addItems(result.getConsumDetailList());
        }
    }

    @Override
    public void handleError(Exception e, int requestType) {
        super.handleError(e, requestType);
        if (showTradeInfoList != null) {
            // Only load-more failures touch the footer. Refresh failures rely on hideProgress to close
            // the header.
            if (requestType == 2) {
                showTradeInfoList.triggerLoadMore();
            }
        }
    }

    @Override
    protected void initData() {
        // The adapter starts with no items, so handleResponse can set or append items once the
        // first response arrives.
        adapter = new ConsumDetailAdapter(getActivity(), null);
        showTradeInfoList.setAdapter(adapter);
    }

    @Override
    public void hideProgress(int requestType) {
        super.hideProgress(requestType);
        // The refresh header is closed after every request type, not just after refreshes.
        showTradeInfoList.refreshComplete();
    }

    public void refresh() {
        currentPage = 1;
        loadData(1);
    }

    @Override
    protected int getLayoutId() {
        // This layout differs from the base class's, and its list view carries the id that the
        // binder looks up.
        return R.layout.fragment_show_consume_info;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching triggers a first-page query straight away with the activity's current card
        // number.
        refresh();

    }
}
