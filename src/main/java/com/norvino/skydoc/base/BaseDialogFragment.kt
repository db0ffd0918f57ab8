/*
 * Base dialog fragment with the same view hooks as BaseActivity: onCreate hands its arguments to
 * init, onCreateView inflates and binds the subclass layout, onViewCreated calls setupView, and
 * onStart passes the live dialog to setupDialog. Back presses are resolved through child fragments
 * in handleBackPress. For the fragment itself they go to the dialog, a BaseRouter parent or the
 * activity, in that order. onCreateAnimation can turn transitions off, and while a parent is being
 * removed it keeps this fragment visible for the parent's exit duration, which it reads through
 * reflection.
 */
package com.norvino.skydoc.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.norvino.skydoc.extensions.android.getLastFragmentInStack
import com.norvino.skydoc.ui.utils.animation.SimpleAnimationListener

abstract class BaseDialogFragment : MvpAppCompatDialogFragment(), BaseView, BaseRouter {
    private var unbinder: Unbinder? = null

    /**
     * When false, onCreateAnimation returns a zero-length animation, so enter and exit transitions
     * are skipped.
     */
    var enableTransitionAnimation = true

    protected abstract fun fragmentLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance across configuration changes, so fields set in init survive a
        // rotation.
        retainInstance = true

        val arguments = this.arguments
        if (arguments != null) {
            init(arguments)
        } else {
            // A subclass that returns true from isArgumentsRequired fails at creation when no
            // Bundle was supplied; otherwise init is simply not called.
            if (isArgumentsRequired()) {
                throw IllegalStateException("Arguments is required for " + this::class.java.simpleName)
            }
        }
    }

    protected open fun isArgumentsRequired(): Boolean = false

    protected open fun init(arguments: Bundle) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no layout id, nothing is inflated and unbinder stays null, so onDestroyView skips
        // the unbind.
        if (fragmentLayout() == 0) return null

        return inflater.inflate(fragmentLayout(), container, false).also {
            unbinder = ButterKnife.bind(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(view, savedInstanceState)
    }

    protected open fun setupView(view: View, savedInstanceState: Bundle?) {}

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and in that case setupDialog
        // is not called.
        dialog?.let {
            setupDialog(it)
        }
    }

    protected open fun setupDialog(dialog: Dialog) {

    }

    override fun setContentVisibility(isVisible: Boolean) {}

    override fun setProgressVisibility(isVisible: Boolean) {}

    override fun setProgressStatus(status: String) {}

    override fun onBackPressed() {
        val dialog = dialog
        val parentFragment = parentFragment
        val parentActivity = activity
        // A shown dialog takes the press first, then a BaseRouter parent fragment, then the host
        // activity; with none of these present, nothing happens.
        if (dialog != null) {
            dialog.onBackPressed()
        } else if (parentFragment is BaseRouter) {
            parentFragment.onBackPressed()
        } else if (parentActivity != null) {
            parentActivity.onBackPressed()
        }
    }

    override fun handleBackPress(): Boolean {
        // An empty child back stack returns false, so the caller falls back to its own handling.
        if (childFragmentManager.backStackEntryCount == 0) return false

        val lastFragmentInStack = childFragmentManager.getLastFragmentInStack()

        if (lastFragmentInStack is BaseRouter && lastFragmentInStack.handleBackPress()) {
            return true
        }

        // The top child did not consume the press, so one child entry is popped and the press
        // counts as handled.
        childFragmentManager.popBackStack()

        return true
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun showToast(resId: Int) {
        showToast(resources.getString(resId))
    }

    override fun showToast(string: String) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Transition animations disabled: use an empty, zero-length animation
        if (!enableTransitionAnimation) {
            return object : Animation() {}.apply {
                duration = 0
            }
        }

        val parent = parentFragment

        // Exit while the parent is being removed: an alpha animation from 1 to 1 changes nothing
        // on screen but keeps this child visible for the parent's exit duration, so the child does
        // not vanish before its parent finishes animating. When that duration can't be read, the
        // child stays for 400 ms.
        if (!enter && parent != null && parent.isRemoving) {
            return AlphaAnimation(1f, 1f).also {
                it.duration = getNextAnimationDuration(parent)
            }
        }

        // A nextAnim of 0 means no animation was requested for this transaction.
        if (nextAnim == 0) return null

        val anim = AnimationUtils.loadAnimation(activity, nextAnim)

        val view = this.view

        if (anim == null || view == null) return null

        // The hardware layer is used only while the animation runs; the listener below resets it
        // to LAYER_TYPE_NONE when the animation ends.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        anim.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                this@BaseDialogFragment.view?.setLayerType(View.LAYER_TYPE_NONE, null)
            }
        })

        return anim
    }

    /**
     * Fetch and return the next animation's duration when the fragment is
     * removed.
     */
    private fun getNextAnimationDuration(fragment: Fragment): Long {
        // Any failure of the reflective call falls back to 400 ms, whether the method is missing,
        // can't be made accessible or throws. The same fallback covers a non-Int result, a zero
        // resource id and an animation that cannot be loaded.
        return try {
            // Attempt to get the resource ID of the next animation that
            // will be applied to the given fragment.
            val nextAnimGetter = Fragment::class.java.getDeclaredMethod("getNextAnim")
            nextAnimGetter.isAccessible = true
            val nextAnimResource = nextAnimGetter.invoke(fragment) as? Int ?: return DEFAULT_CHILD_ANIMATION_DURATION
            // ...and if it can be loaded, return that animation's duration
            if (nextAnimResource != 0) {
                // Animation.duration is in milliseconds, the same unit as the default.
                AnimationUtils.loadAnimation(fragment.activity, nextAnimResource)?.duration
                    ?: DEFAULT_CHILD_ANIMATION_DURATION
            } else {
                DEFAULT_CHILD_ANIMATION_DURATION
            }
        } catch (e: Exception) {
            DEFAULT_CHILD_ANIMATION_DURATION
        }
    }

    companion object {

        /**
         * When stopping a fragment and its children, we need a sane default
         * for how long this should take. This value is used as that default.
         */
        private const val DEFAULT_CHILD_ANIMATION_DURATION: Long = 400
    }

    /**
     * Throws instead of returning null when the fragment is detached, so showToast either gets a
     * non-null Context or fails with this message.
     */
    override fun getContext(): Context =
        super.getContext()
            ?: throw IllegalStateException("Fragment $this not attached to a context.")
}
