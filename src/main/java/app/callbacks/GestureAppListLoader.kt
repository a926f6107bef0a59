/*
 * Loads the apps for the gesture picker and shows them in a list whose taps lead to drawing a
 * gesture (kind 7).
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import applock.appshortcut.lockscreen.appshortcutlockscreen.GestureAppListActivity
import app.actions.ActionHandler
import app.model.AppModel
import app.notes.AppListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * the progress bar spans the IO load. This function never hides emptyText, so it stays visible
 * once a load returned no apps.
 */
suspend fun GestureAppListActivity.loadGestureAppList() {
    binding.progressBar.visibility = View.VISIBLE
    // Only the read runs on IO; withContext resumes in the caller's context, so the view updates
    // that follow need the caller on the main thread.
    val apps = withContext(Dispatchers.IO) {
        GestureAppListLoader(this@loadGestureAppList, null).invokeSuspend(Unit) as List<AppModel>
    }
    // A new adapter replaces any earlier one on each call.
    applicationAdapter = AppListAdapter(this, "GestureAppList", ActionHandler(this, 7))
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = applicationAdapter

    applicationAdapter.submitList(apps)

    binding.progressBar.visibility = View.GONE
    if (apps.isEmpty()) {
        binding.emptyText.visibility = View.VISIBLE
    }
}
