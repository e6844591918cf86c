/*
 * Shows a tree of source files, where type "1" is a folder and type "2" is a file, as a flat
 * RecyclerView list of rows with indent depth. submitList and toggleFolder rebuild displayList
 * from list and the expandedFolderIds set, then refresh the whole list. Folder and zip rows use
 * the group layout and other files use the file layout. Selection lives in each SourceFile's
 * select flag. A file's checkbox flips that flag and reports it through callback. A folder's
 * checkbox only reports the requested state through folderSelectCallback and changes no flags
 * itself.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemSourceFileGroupLayoutBinding
import com.garrivik.business_home.databinding.ItemSourceFileLayoutBinding
import com.garrivik.business_home.stl.ModelViewerObjImportCoordinator
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SourceFile
import java.util.Locale

class SourceFileAdapter(
    val list: MutableList<SourceFile> = mutableListOf(),
    val callback: (SourceFile, Boolean) -> Unit,
    val folderSelectCallback: (SourceFile, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_FOLDER = 0
        private const val TYPE_FILE = 1
        private const val TYPE_ZIP = 2
        /**
         * Pixels of left margin for each depth level, so a row at depth 2 is shifted by 2 ×
         * getDp(28).
         */
        private val CHILD_INDENT = getDp(28).toInt()
    }

    /**
     * One visible row; depth is 0 for top-level items and grows by one for each folder level above
     * the item.
     */
    private data class DisplayItem(
        val file: SourceFile,
        val type: Int,
        val depth: Int = 0,
    )

    /**
     * Folder ids whose children are shown; this set is kept across submitList calls.
     */
    private val expandedFolderIds = mutableSetOf<String>()
    private val displayList = mutableListOf<DisplayItem>()

    fun submitList(data: List<SourceFile>) {
        list.clear()
        list.addAll(data)
        /**
         * This runs only while no folder is open, which includes after the user collapses every
         * folder. It then opens top-level folders only, because the filter checks data and not the
         * nested children.
         */
        if (expandedFolderIds.isEmpty()) {
            data.filter { it.type == "1" }
                .forEach { expandedFolderIds.add(it.id) }
        }
        rebuildDisplayList()
        notifyDataSetChanged()
    }

    /**
     * Opening or closing a folder changes only this set; the rows are then built again from
     * scratch.
     */
    fun toggleFolder(folder: SourceFile) {
        if (expandedFolderIds.contains(folder.id)) {
            expandedFolderIds.remove(folder.id)
        } else {
            expandedFolderIds.add(folder.id)
        }
        rebuildDisplayList()
        notifyDataSetChanged()
    }

    /**
     * Builds the rows depth-first in list order, adding a folder's children only when that folder
     * is open. Items whose type is neither "1" nor "2" are left out. The zip test matches ".zip"
     * anywhere in the name, so "a.zip.stl" also becomes a zip row.
     */
    private fun rebuildDisplayList() {
        displayList.clear()
        list.forEach { item ->
            when {
                item.type == "1" -> {
                    displayList.add(DisplayItem(item, TYPE_FOLDER))
                    if (expandedFolderIds.contains(item.id)) {
                        item.children?.forEach { child ->
                            appendChildItem(child, 1)
                        }
                    }
                }
                item.type == "2" && item.name.contains(".zip", ignoreCase = true) -> {
                    displayList.add(DisplayItem(item, TYPE_ZIP))
                }
                item.type == "2" -> {
                    displayList.add(DisplayItem(item, TYPE_FILE))
                }
            }
        }
    }

    /**
     * Works like the top-level pass, one level deeper. A closed folder hides its whole subtree,
     * even if deeper folder ids are still in the set.
     */
    private fun appendChildItem(child: SourceFile, depth: Int) {
        when {
            child.type == "1" -> {
                displayList.add(DisplayItem(child, TYPE_FOLDER, depth))
                if (expandedFolderIds.contains(child.id)) {
                    child.children?.forEach { grandChild ->
                        appendChildItem(grandChild, depth + 1)
                    }
                }
            }
            child.type == "2" && child.name.contains(".zip", ignoreCase = true) -> {
                displayList.add(DisplayItem(child, TYPE_ZIP, depth))
            }
            child.type == "2" -> {
                displayList.add(DisplayItem(child, TYPE_FILE, depth))
            }
        }
    }

    /** 是否为多色模型文件 **/
    private fun isMultiColorModelSourceFile(file: SourceFile): Boolean {
        // The name is lowercased before the suffix check, so "Part.EXT" becomes "part.ext" and is
        // then tested against ".<entry>" for each entry.
        val ext = file.name.lowercase()
        return ModelViewerObjImportCoordinator.MULTI_COLOR_MODEL_EXTS.any { ext.endsWith(".$it") }
    }

    /** 文件夹下可选文件（排除 zip、多色模型），用于全选联动与状态计算 */
    private fun selectableChildren(folder: SourceFile): List<SourceFile> {
        val result = mutableListOf<SourceFile>()
        // This collects selectable files from all nested levels, whether or not their folders are
        // open.
        folder.children?.forEach { child ->
            if (child.type == "2" &&
                !child.name.contains(".zip", ignoreCase = true) &&
                !isMultiColorModelSourceFile(child)
            ) {
                result.add(child)
            } else if (child.type == "1") {
                result.addAll(selectableChildren(child))
            }
        }
        return result
    }

    private fun isFolderAllSelected(folder: SourceFile): Boolean {
        val selectable = selectableChildren(folder)
        // A folder with no selectable descendants counts as not selected, so its checkbox shows
        // unchecked.
        if (selectable.isEmpty()) return false
        return selectable.all { it.select }
    }

    override fun getItemViewType(position: Int): Int {
        return displayList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FOLDER, TYPE_ZIP -> {
                GroupVh(ItemSourceFileGroupLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                FileVh(ItemSourceFileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is marked not recyclable, so rows scrolled off screen are discarded instead
        // of being reused for another position.
        holder.setIsRecyclable(false)
        val displayItem = displayList[position]
        val item = displayItem.file

        when (holder) {
            is GroupVh -> bindGroupHolder(holder, displayItem, item)
            is FileVh -> bindFileHolder(holder, displayItem, item)
        }
    }

    private fun bindGroupHolder(holder: GroupVh, displayItem: DisplayItem, item: SourceFile) {
        val binding = holder.binding
        val isFolder = displayItem.type == TYPE_FOLDER
        val indentPx = displayItem.depth * CHILD_INDENT
        (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
            lp.marginStart = indentPx
            binding.rootLayout.layoutParams = lp
        }

        binding.ivArrow.visibility = if (isFolder) View.VISIBLE else View.GONE
        if (isFolder) {
            binding.ivIcon.setImageResource(R.mipmap.icon_file_folder)
            binding.tvName.text = item.name
            val expanded = expandedFolderIds.contains(item.id)
            // The arrow points down (0°) when the folder is open and is turned -90° when it is
            // closed.
            binding.ivArrow.rotation = if (expanded) 0f else -90f
            binding.cb.isEnabled = true
            binding.cb.background.mutate().alpha = 255
            binding.cb.isChecked = isFolderAllSelected(item)
            binding.cb.setOnClickListener {
                // The request is the opposite of the current all-selected state: a partly selected
                // folder asks for everything to be selected. The checkbox and the child flags
                // match only after the caller updates them and the row is bound again.
                val newSelect = !isFolderAllSelected(item)
                folderSelectCallback(item, newSelect)
            }
            // Clicks on the whole row are debounced to 300 ms, so a quick double tap does not open
            // and close the folder again.
            binding.rootLayout.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    toggleFolder(item)
                }
            })
        } else {
            binding.ivIcon.setImageResource(R.mipmap.icon_file_zip)
            binding.tvName.text = item.name
            // zip 文件置灰不可选
            binding.cb.isEnabled = false
            // Half opacity shows a disabled checkbox; the check state and listener are reset
            // because a group holder can be bound as either a folder or a zip row.
            binding.cb.background.mutate().alpha = 128
            binding.cb.isChecked = false
            binding.cb.setOnClickListener(null)
            binding.rootLayout.setOnClickListener(null)
        }
    }

    private fun bindFileHolder(holder: FileVh, displayItem: DisplayItem, item: SourceFile) {
        val binding = holder.binding
        val indentPx = displayItem.depth * CHILD_INDENT
        (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
            lp.marginStart = indentPx
            binding.rootLayout.layoutParams = lp
        }
        binding.rootLayout.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.white
            )
        )
        binding.siv.load(item.imageUrl, R.drawable.pic_placeholder)
        binding.tvName.text = item.name
        // Creation time, four tabs, then the size; a missing fileInfo shows as size 0.
        binding.tvDes.text = item.createdAt + "\t\t\t\t" + formatSize(item.fileInfo?.size ?: 0F)
        if (isMultiColorModelSourceFile(item)) {
            // Selection of a multi-color model file is cleared in the data each time its row is
            // bound.
            item.select = false
            binding.cb.isEnabled = false
            binding.cb.background.mutate().alpha = 128
            binding.cb.isChecked = false
            binding.cb.setOnClickListener(null)
        } else {
            binding.cb.isEnabled = true
            binding.cb.background.mutate().alpha = 255
            binding.cb.isChecked = item.select
            binding.cb.setOnClickListener {
                // Only the flag and callback change here; a parent folder's checkbox updates only
                // when that row is bound again.
                item.select = !item.select
                callback(item, item.select)
            }
        }
        binding.rootLayout.setOnClickListener(null)
    }

    /**
     * Uses powers of 1000: 1500000 gives "1.50M", 2048 gives "2.05KB", and 512 gives "512.0 B"
     * because the value is a Float.
     */
    private fun formatSize(sizeB: Float): String {
        return if (sizeB >= (1000 * 1000)) {
            String.format(Locale.US, "%.2fM", sizeB / 1000.0 / 1000.0)
        } else if (sizeB >= 1000) {
            String.format(Locale.US, "%.2fKB", sizeB / 1000.0)
        } else {
            "$sizeB B"
        }
    }

    /**
     * The count follows the visible rows, not the raw list, so files inside closed folders are not
     * counted.
     */
    override fun getItemCount(): Int = displayList.size

    class FileVh(val binding: ItemSourceFileLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    class GroupVh(val binding: ItemSourceFileGroupLayoutBinding) : RecyclerView.ViewHolder(binding.root)

}
