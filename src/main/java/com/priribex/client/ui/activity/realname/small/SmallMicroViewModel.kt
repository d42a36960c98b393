package com.priribex.client.ui.activity.realname.small

import com.priribex.client.base.RealNameViewModel

/**
 * Real-name of a small/micro merchant: the shared requests; the submission leaves out the
 * licence fields.
 */
class SmallMicroViewModel : RealNameViewModel()
