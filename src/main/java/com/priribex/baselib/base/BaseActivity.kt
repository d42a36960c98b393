/*
 * Gives every screen the same start-up. onCreate binds the layout and creates the view model whose
 * class viewModelClass finds in the subclass's type arguments. It then subscribes to the view
 * model's loading and error events, and only after that calls init(), so init may use both
 * mBinding and mViewModel. Loading events open or close the one progressDialog the activity holds,
 * and onDestroy closes it. The helpers at the end start other screens and pass extras.
 */
package com.priribex.baselib.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import java.lang.reflect.ParameterizedType

/**
 * Base of every screen: binds getLayoutId() through DataBindingUtil, makes the view model named by
 * the first type argument, shows its request state, then calls init().
 */
abstract class BaseActivity<VM : BaseViewModel, B : ViewDataBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before init(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mBinding: B
    private var progressDialog: Dialog? = null

    abstract fun getLayoutId(): Int

    abstract fun init()

    /** The view that an error of a REPLACE request stands in for. */
    open fun getReplaceView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // ViewModelProvider(this) scopes the view model to this activity, so the view model
        // survives a configuration change.
        mViewModel = ViewModelProvider(this).get(viewModelClass(javaClass))
        // A null or false value from loadingEvent both close the dialog.
        mViewModel.loadingEvent.observe(this) { if (it == true) showDialogProgress() else dismissDialog() }
        mViewModel.errorEvent.observe(this) { showRequestError(this, getReplaceView(), it) }
        init()
    }

    override fun onDestroy() {
        // Closed before super so the dialog does not outlive its activity.
        dismissDialog()
        super.onDestroy()
    }

    fun showDialogProgress() {
        // Skips a finishing activity and a dialog that is already showing, so several true events
        // in a row open one dialog, not a stack.
        if (isFinishing || progressDialog?.isShowing == true) return
        progressDialog = createProgressDialog(this).also { it.show() }
    }

    fun dismissDialog() {
        progressDialog?.dismiss()
    }

    /** Back to the main screen on the tab at index, closing the screens above it. */
    fun goMainActivity(index: Int) {
        // The target class is named as text under this app's package. The flags reuse a main
        // screen already in the back stack and close the screens above it, and "index" picks its
        // tab.
        val intent = Intent().setClassName(this, "$packageName.ui.activity.main.MainActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("index", index)
        startActivity(intent)
        finish()
    }

    inline fun <reified T : Activity> startActivity(vararg pairs: Pair<String, Any?>) {
        val intent = Intent(this, T::class.java)
        // Every value must be Serializable or null; any other type throws ClassCastException here.
        pairs.forEach { intent.putExtra(it.first, it.second as Serializable?) }
        startActivity(intent)
    }
}

/** The view model class given as the first type argument somewhere up the class chain. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> viewModelClass(start: Class<*>): Class<VM> {
    // Example: for a screen declared as X : BaseActivity<XViewModel, XBinding>, the generic
    // superclass is parameterized and its first argument, XViewModel, is returned. If that
    // argument is a type variable or not a view model, the search moves on to the next superclass.
    var type: Class<*>? = start
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            val argument = generic.actualTypeArguments.firstOrNull()
            if (argument is Class<*> && BaseViewModel::class.java.isAssignableFrom(argument)) {
                return argument as Class<VM>
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("No view model type argument on ${start.name}")
}
