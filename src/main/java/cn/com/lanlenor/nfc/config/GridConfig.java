package cn.com.lanlenor.nfc.config;

import java.util.Arrays;
import java.util.List;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.CellObj;

/**
 * The cells of the home grid. A cell's position in this list is the id that
 * MenuItemClickListener dispatches on, so the order must stay as it is.
 */
public class GridConfig {

    public static final List<CellObj> GRID_ITEMS = Arrays.asList(
            new CellObj("NFC充值", R.drawable.grid_recharge, true),
            new CellObj("敬请期待", R.drawable.grid_coming_soon, true),
            new CellObj("穿戴设备充值", R.drawable.grid_wearable_recharge, true),
            new CellObj("交易记录", R.drawable.grid_trade_query, true),
            new CellObj("网点查询", R.drawable.grid_net_point, true),
            new CellObj("卡片管理", R.drawable.grid_card_manager, true),
            new CellObj("购买产品", R.drawable.grid_shop, true),
            new CellObj("自行车网点", R.drawable.grid_bike_point, true));
}
