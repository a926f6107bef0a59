/*
 * Loads the installed-app list on the IO dispatcher and then shows it in the activity's recycler
 * view with a new AppListAdapter. The progress bar is visible while loading, and the empty-state
 * text is shown when the result has no entries.
 */
@file:JvmName("ApplicationListLoader")

package app.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import applock.appshortcut.lockscreen.appshortcutlockscreen.ApplicationListActivity
import app.model.AppModel
import app.notes.AppListAdapter
import app.actions.ActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApplicationListActivity.loadApplicationList() {
    binding.progressBar.visibility = View.VISIBLE
    // The loader runs off the main thread, and execution resumes on the caller's context before
    // any view is touched.
    val apps = withContext(Dispatchers.IO) {
        AppListLoader(this@loadApplicationList, null).invokeSuspend(Unit) as List<AppModel>
    }
    // Each call builds a new adapter and layout manager, replacing whatever the recycler view held
    // before.
    applicationAdapter = AppListAdapter(this, "AppList", ActionHandler(this, 10))
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = applicationAdapter

    applicationAdapter.submitList(apps)

    binding.progressBar.visibility = View.GONE
    // The empty text is only ever shown here, never hidden again.
    if (apps.isEmpty()) {
        binding.emptyText.visibility = View.VISIBLE
    }
}
