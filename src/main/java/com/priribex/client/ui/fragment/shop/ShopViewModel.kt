package com.priribex.client.ui.fragment.shop

import com.priribex.client.base.CommonViewModel

/** The 商城 tab makes no request of its own. */
class ShopViewModel : CommonViewModel()
