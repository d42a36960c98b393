/*
 * Mirrors BaseActivity for fragments. The binding is inflated in onCreateView. onViewCreated then
 * creates the view model, subscribes to its loading, finished and error events, and calls init.
 * The observers use viewLifecycleOwner, so they end with the view and are registered afresh when
 * the view is rebuilt. Progress is shown through the host activity's dialog.
 */
package com.priribex.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Base of every tab and form page: binds getLayoutId(), makes the view model of the first type
 * argument, shows its request state (ending a pull-to-refresh when a chain finishes or fails),
 * then calls init().
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mBinding: B

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    open fun getReplaceView(): View? = null

    open fun getSmartRefreshLayout(): SmartRefreshLayout? = null

    open fun onErrorSmartRefreshLayout() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the view model outlives a rebuilt view.
        mViewModel = ViewModelProvider(this).get(viewModelClass(javaClass))
        mViewModel.loadingEvent.observe(viewLifecycleOwner) { if (it == true) showDialogProgress() else dismissDialog() }
        mViewModel.finishedEvent.observe(viewLifecycleOwner) { getSmartRefreshLayout()?.finishRefresh() }
        mViewModel.errorEvent.observe(viewLifecycleOwner) {
            onErrorSmartRefreshLayout()
            showRequestError(requireContext(), getReplaceView(), it)
        }
        init(savedInstanceState)
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    fun showDialogProgress() {
        (activity as? BaseActivity<*, *>)?.showDialogProgress()
    }

    fun dismissDialog() {
        (activity as? BaseActivity<*, *>)?.dismissDialog()
    }
}
