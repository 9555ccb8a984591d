package app.main.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.activity.BaseActivity
import fr.priveria.citiesweather.MainActivity

/**
 * Base of the screens shown in the main activity. The inflated layout sits in refreshLayout, whose
 * pull runs onRefresh and so the screen's load, loadData; onLoadingFinished ends the
 * spinner. updateTitle runs each time the screen becomes visible.
 */
abstract class BaseFragment : BaseWeatherFragment(), SwipeRefreshLayout.OnRefreshListener {
    var refreshLayout: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val content = super.onCreateView(inflater, container, savedInstanceState)
        refreshLayout = SwipeRefreshLayout(inflater.context).apply {
            addView(content)
            setOnRefreshListener(this@BaseFragment)
        }
        return refreshLayout
    }

    override fun onRefresh() = loadData()

    open fun loadData() {}

    fun onLoadingFinished() {
        refreshLayout?.isRefreshing = false
    }

    override fun logBecameVisible() {
        super.logBecameVisible()
        updateTitle()
    }

    open fun updateTitle() {
        (activity as? BaseActivity)?.setFragmentTitle(this)
    }

    fun setTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    fun displayError(message: String) {
        onLoadingFinished()
        showToast(message)
    }

    /**
     * The screens have no banner slot of their own: the host's banner is loaded.
     */
    fun setAd() {
        (activity as? MainActivity)?.updateBannerAd()
    }
}
