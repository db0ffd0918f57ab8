/*
 * Base screen fragment for Moxy views: it inflates the subclass's layout, binds ButterKnife views,
 * calls init with the arguments and then setupView, and unbinds the views in onDestroyView. Back
 * presses go from the activity down through nested child back stacks via BaseRouter. Child
 * transition animations are tuned so a child stays visible while its parent is removed.
 */
package com.norvino.skydoc.base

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

import com.arellomobile.mvp.MvpAppCompatFragment
import com.norvino.skydoc.extensions.android.getLastFragmentInStack

abstract class BaseFragment : MvpAppCompatFragment(), BaseView, BaseRouter {
    /**
     * Set in onCreateView and released in onDestroyView, so bindings live only as long as the
     * view.
     */
    private var unbinder: Unbinder? = null
    /**
     * When false, onCreateAnimation turns every transition into a zero-length one.
     */
    var enableTransitionAnimation: Boolean = true

    protected open fun init(args: Bundle) {}

    protected abstract fun fragmentLayout(): Int

    protected fun isArgumentsRequired() = false

    override fun setContentVisibility(isVisible: Boolean) {}
    override fun setProgressVisibility(isVisible: Boolean) {}
    override fun setProgressStatus(status: String) {}

    protected open fun setupView(view: View, savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Zero means the subclass gave no layout, so this fails early instead of inflating an
        // invalid resource.
        if (fragmentLayout() == 0) throw IllegalArgumentException("You should provide valid fragment layout resource")
        val layout = inflater.inflate(fragmentLayout(), container, false)
        unbinder = ButterKnife.bind(this, layout)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            // Runs before setupView, so state read from the arguments is ready when the view is
            // set up.
            init(arguments)
        } else if (isArgumentsRequired()) {
            throw IllegalStateException("Arguments is required for" + javaClass.simpleName)
        }
        setupView(view, savedInstanceState)
    }

    /**
     * Sends the press up to a parent BaseRouter if there is one, otherwise to the hosting
     * activity.
     */
    override fun onBackPressed() {
        val router = parentFragment
        if (router is BaseRouter) {
            router.onBackPressed()
        } else if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    /**
     * Returns false only when the child back stack is empty. Otherwise the top child handles it
     * first, and this pops the stack only if the child did not consume it.
     */
    override fun handleBackPress(): Boolean {
        val childFm = childFragmentManager
        if (childFm.backStackEntryCount == 0) return false

        val curFragment = childFm.getLastFragmentInStack()
        if (curFragment is BaseRouter && curFragment.handleBackPress()) return true

        childFm.popBackStack()
        return true
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Returns an empty anonymous Animation with duration 0 so the transition ends at once.
        if (!enableTransitionAnimation) return object : Animation() {}.apply { duration = 0 }
        // Top-level fragments return null, which keeps the FragmentManager's usual animation.
        val parent = parentFragment ?: return null
        // Keep this child visible while its removing parent runs its own exit animation
        return if (!enter && parent.isRemoving) {
            AlphaAnimation(1.0f, 1.0f).apply {
                duration = getNextAnimationDuration(parent)
            }
        } else {
            null
        }
    }

    /**
     * Reads the parent's pending animation resource through reflection on Fragment.getNextAnim.
     * Any failure, a zero id or an animation that cannot be loaded falls back to 400 ms.
     */
    private fun getNextAnimationDuration(fragment: Fragment): Long {
        try {
            // Attempt to get the resource ID of the next animation that
            // will be applied to the given fragment.
            val nextAnimGetter = Fragment::class.java.getDeclaredMethod("getNextAnim")
            nextAnimGetter.isAccessible = true
            val nextAnimResource = nextAnimGetter.invoke(fragment)
            if (nextAnimResource is Int && nextAnimResource != 0) {
                val nextAnim = AnimationUtils.loadAnimation(fragment.activity, nextAnimResource)

                // ...and if it can be loaded, return that animation's duration
                if (nextAnim != null) return nextAnim.duration
            }
        } catch (ex: Exception) {
            // Do nothing
        }

        // If no other animation was found for this transaction,
        // return a reasonable default.
        return DEFAULT_CHILD_ANIMATION_DURATION
    }

    override fun showToast(resId: Int) {
        showToast(resources.getString(resId))
    }

    override fun showToast(string: String) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }

    /**
     * Throws when detached instead of returning null, so showToast fails loudly rather than
     * passing a null context.
     */
    override fun getContext(): Context {
        return super.getContext() ?: throw IllegalStateException("Fragment $this not attached to a context.")
    }

    companion object {
        private const val DEFAULT_CHILD_ANIMATION_DURATION = 400L
    }
}
