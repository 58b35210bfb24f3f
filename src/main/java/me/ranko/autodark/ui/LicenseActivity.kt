/*
 * Shows the app's library licences in a RecyclerView inside ProgressListBinding. Titles and texts
 * come from two string arrays, paired by index into LicenseInfo rows. LicenseAdapter binds each
 * row to its own LicenseBinding.
 */
package me.ranko.autodark.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LicenseBinding
import app.databinding.ProgressListBinding
import me.ranko.autodark.R

/**
 * The licences of the libraries the app uses.
 */
class LicenseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ProgressListBinding(null, layoutInflater.inflate(R.layout.progress_list, null))
        binding.lifecycleOwner = this
        val titles = resources.getStringArray(R.array.license_titles)
        val licenses = resources.getStringArray(R.array.license_texts)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Pairs by the titles' indices, so the texts array needs at least as many entries or this
        // throws; any extra texts are ignored.
        binding.recyclerView.adapter = LicenseAdapter(titles.indices.map { LicenseInfo(titles[it], licenses[it]) })
        setContentView(binding.root)
    }

    class LicenseAdapter(private val licenses: List<LicenseInfo>) : RecyclerView.Adapter<LicenseAdapter.Holder>() {

        class Holder(val binding: LicenseBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LicenseBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.license, parent, false)))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.license = licenses[position]
            /**
             * invalidateAll marks every expression dirty, and executePendingBindings applies them
             * now rather than on the next frame, so a recycled row never shows the previous
             * licence.
             */
            holder.binding.invalidateAll()
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = licenses.size
    }
}
