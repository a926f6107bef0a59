/*
 * Fills the saved-shortcut list with apps read off the main thread; a tap on a row deletes that
 * shortcut (kind 6).
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import applock.appshortcut.lockscreen.appshortcutlockscreen.ActionableAppListActivity
import app.actions.ActionHandler
import app.model.AppModel
import app.notes.AppListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * apps are loaded on the IO dispatcher; the adapter and RecyclerView are set up after it returns,
 * and the count drives updateVisibility.
 */
suspend fun ActionableAppListActivity.loadActionableAppList() {
    // Only the read runs on IO; withContext resumes in the caller's context, so the view setup
    // below needs the caller on the main thread.
    val apps = withContext(Dispatchers.IO) {
        ActionableAppListLoader(this@loadActionableAppList, null).invokeSuspend(Unit) as List<AppModel>
    }
    // Each call builds a fresh adapter and sets it on the RecyclerView.
    applicationAdapter = AppListAdapter(this, "ActionableAppList", ActionHandler(this, 6))
    binding.recyclerView.apply {
        layoutManager = LinearLayoutManager(this@loadActionableAppList)
        adapter = applicationAdapter
    }
    applicationAdapter.submitList(apps)
    ActionableAppListActivity.updateVisibility(this, apps.size)
}
