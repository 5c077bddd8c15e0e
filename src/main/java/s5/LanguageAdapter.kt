/*
 * Lists languages as rows, each with a name, a translated title and a radio button. The checked
 * state comes only from each model's isChecked value, and a tap hands the model back through
 * languageListener. The adapter never changes those flags itself, so a radio shows a new choice
 * only after the model is updated and the row is bound again.
 */
package s5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sob.android.R
import app.sob.android.network.models.CustomerLanguageModel

class LanguageAdapter(
    private val languages: Array<CustomerLanguageModel>,
    context: Context?,
    private val languageListener: (CustomerLanguageModel) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.SearchViewHolder>() {

    class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById(R.id.txt_language)
        val translationText: TextView = itemView.findViewById(R.id.translationText)
        val radioButton: RadioButton = itemView.findViewById(R.id.btn_radio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_recycler_background, parent, false)
        return SearchViewHolder(layout)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.nameText.text = languages[position].getName()
        holder.translationText.text = languages[position].getTitle()
        // The checked state is set on every bind because holders are recycled. Without it, one
        // row's checked state would carry over into another row.
        val isSelected = languages[position].isChecked()
        holder.radioButton.isChecked = isSelected
        // The listener captures the bound position and reads the array when clicked, so it passes
        // back the model at that index.
        holder.radioButton.setOnClickListener { v: View? ->
            languageListener(languages[position])
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }

}
