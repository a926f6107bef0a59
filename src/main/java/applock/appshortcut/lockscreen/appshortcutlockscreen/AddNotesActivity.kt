/*
 * Shows a form for a note's title and description, used both to add a note and to edit one passed
 * in through the starting intent. When the intent carries a NotesModel under "forUpdate", the
 * fields are prefilled and the header and button switch to update wording. That same flag goes to
 * the save button's listener. The toolbar's up button and the system back action are each handled
 * by a separate callback object that receives this activity.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen

import android.os.Bundle
import app.callbacks.ActionClickListener
import app.callbacks.BackCallbackHolder
import app.callbacks.NotificationBaseActivity
import app.callbacks.SaveNoteClickListener
import app.db.AppDatabaseHelper
import app.layout.ActivityMainBinding
import app.model.NotesModel

class AddNotesActivity : NotificationBaseActivity() {

    lateinit var binding: ActivityMainBinding
    lateinit var databaseHelper: AppDatabaseHelper
    /**
     * Only assigned in edit mode, so reading it when "forUpdate" was absent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var noteData: NotesModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)

        binding.toolbar.setNavigationOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )


        // An existing note passed in the intent switches the screen to edit mode
        val forUpdate = intent.hasExtra("forUpdate")
        if (forUpdate) {
            // Throws ClassCastException if the extra is present but is not a NotesModel.
            noteData = intent.getSerializableExtra("forUpdate") as NotesModel
            binding.titleInput.setText(noteData.title)
            binding.descriptionInput.setText(noteData.description)

        }
        if (forUpdate) {
            binding.headerText.text =this.getString(R.string.update_note)
            binding.saveButton.text =this.getString(R.string.update_upper)
        }
        // Assigned before the save listener is attached, so it is already set by the time any
        // click can run.
        databaseHelper = AppDatabaseHelper(this)

        binding.saveButton.setOnClickListener(SaveNoteClickListener(this, forUpdate))

        onBackPressedDispatcher.addCallback(this, BackCallbackHolder(this, 2))
    }


}
