package com.priribex.client.bean

/**
 * A home menu entry: its title and its icon (a mipmap id).
 */
class MenuItemList(var title: String, var imageurl: Int)
