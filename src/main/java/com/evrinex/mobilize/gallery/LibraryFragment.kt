/*
 * Reads the ids of all MediaStore images on a background thread, turns each into a content Uri and
 * shows them in a three-column grid. The fragment and its inner adapter share the images and
 * selected lists. Taps change selected, and every change rebinds the whole grid so the overlays
 * follow. Next and back both go through close, which chooses between a fragment result, an
 * activity result and a back stack pop. The expanded picture lies over the grid and is hidden
 * again by a tap on it or by back.
 */
package com.evrinex.mobilize.gallery

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.databinding.FragmentGalleryBinding
import com.evrinex.mobilize.databinding.ListItemImageGridBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Grid of the device's pictures, newest first. Up to maxCount of them can be picked; the picked
 * Uris are handed back as the "result_request_key" fragment result and, inside LibraryActivity,
 * as the activity result too. A long press shows a picture enlarged.
 */
class LibraryFragment : BaseFragment() {

    private lateinit var binding: FragmentGalleryBinding
    private val compositeDisposable = CompositeDisposable()
    /**
     * Filled only by loadImages, in the query's newest-first order; the adapter reads it by
     * position.
     */
    private val images = ArrayList<Uri>()
    /**
     * Kept in tap order, which is also the order of the returned list: picking C and then A gives
     * [C, A].
     */
    private val selected = ArrayList<Uri>()
    private var maxCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 1 when the argument is absent. requireArguments throws if the fragment has
        // no arguments at all, which is why newInstance sets them.
        maxCount = requireArguments().getInt(ARG_MAX_COUNT, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.header) {
            title.setText(R.string.common_login_choose_from_library)
            shareIcon.visibility = View.GONE
            nextButton.setText(R.string.common_button_next)
            backIcon.setOnClickListener { close(null) }
            nextButton.setOnClickListener { close(ArrayList(selected)) }
        }
        // Next stays hidden until a picture is picked; onImageClicked calls this again after every
        // change.
        updateNextButton()

        binding.expandedImage.visibility = View.GONE
        binding.expandedImage.setOnClickListener { it.visibility = View.GONE }

        binding.galleryImages.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.galleryImages.adapter = ImageAdapter()
        loadImages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the load stops its callbacks from touching the binding of a view that is gone;
        // onViewCreated starts a fresh load for any new view.
        compositeDisposable.clear()
    }

    override fun onBackPressed(): Boolean {
        // The enlarged picture is closed first; the back key then leaves the gallery as usual.
        if (binding.expandedImage.visibility == View.VISIBLE) {
            binding.expandedImage.visibility = View.GONE
            return true
        }
        return super.onBackPressed()
    }

    private fun loadImages() {
        // The query runs on an io thread and its result arrives on the main thread. The progress
        // layout shows on subscribe, and doAfterTerminate hides it after success and error alike.
        // Any exception from queryImages goes to errorResponseAlert.
        compositeDisposable.add(
            Single.fromCallable { queryImages() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.progressRemoveImageLyt.visibility = View.VISIBLE }
                .doAfterTerminate { binding.progressRemoveImageLyt.visibility = View.GONE }
                .subscribe({ uris ->
                    images.clear()
                    images.addAll(uris)
                    binding.galleryImages.adapter?.notifyDataSetChanged()
                }, { e -> errorResponseAlert(e) })
        )
    }

    /**
     * Only _ID is projected, and each id is appended to the collection Uri; id 42, for example,
     * gives EXTERNAL_CONTENT_URI followed by /42. A null cursor yields an empty list, and use
     * closes the cursor even when reading throws.
     */
    private fun queryImages(): List<Uri> {
        val uris = ArrayList<Uri>()
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn)))
            }
        }
        return uris
    }

    private fun onImageClicked(uri: Uri) {
        // Unpicking is checked first, so a picked picture can always be dropped, even at the
        // limit. With maxCount 3 and three already picked, tapping a fourth matches no branch and
        // nothing changes.
        when {
            selected.contains(uri) -> selected.remove(uri)
            // With a single pick, another tap moves the pick instead of being refused.
            maxCount == 1 -> {
                selected.clear()
                selected.add(uri)
            }
            selected.size < maxCount -> selected.add(uri)
        }
        // The whole grid is rebound because one change can affect two cells, such as the old and
        // the new pick when maxCount is 1.
        binding.galleryImages.adapter?.notifyDataSetChanged()
        updateNextButton()
    }

    /**
     * fitCenter shows the whole picture inside the view, which stays up until it is tapped or back
     * is pressed.
     */
    private fun showExpanded(uri: Uri) {
        binding.expandedImage.visibility = View.VISIBLE
        Glide.with(this)
            .load(uri)
            .fitCenter()
            .into(binding.expandedImage)
    }

    private fun updateNextButton() {
        binding.header.nextButton.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A null result closes without a pick. Inside LibraryActivity the activity ends with the pick
     * as its result; elsewhere the gallery is popped off the back stack of its host.
     */
    private fun close(result: ArrayList<Uri>?) {
        // Only a real pick posts a fragment result; cancelling leaves any listener uncalled.
        if (result != null) {
            setFragmentResult(RESULT_REQUEST_KEY, bundleOf(RESULT_KEY to result))
        }
        val host = activity
        if (host is LibraryActivity) {
            if (result != null) {
                host.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(RESULT_KEY, result))
            } else {
                host.setResult(Activity.RESULT_CANCELED)
            }
            host.finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

        inner class ImageHolder(val itemBinding: ListItemImageGridBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
            ImageHolder(ListItemImageGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val uri = images[position]
            Glide.with(this@LibraryFragment)
                .load(uri)
                .centerCrop()
                .into(holder.itemBinding.itemImage)
            // The overlay is set both ways because holders are recycled and may still show another
            // cell's overlay.
            holder.itemBinding.itemOverlay.visibility = if (selected.contains(uri)) View.VISIBLE else View.GONE
            holder.itemBinding.root.setOnClickListener { onImageClicked(uri) }
            holder.itemBinding.root.setOnLongClickListener {
                showExpanded(uri)
                // Returning true consumes the long press, so no click, and so no change to the
                // pick, follows it.
                true
            }
        }
    }

    companion object {
        private const val ARG_MAX_COUNT = "arg_max_count"
        private const val SPAN_COUNT = 3
        const val RESULT_REQUEST_KEY = "result_request_key"
        const val RESULT_KEY = "result_key"

        /**
         * The limit is stored in the arguments, which the fragment manager restores when the
         * fragment is recreated; onCreate reads it back.
         */
        fun newInstance(maxCount: Int): LibraryFragment {
            val fragment = LibraryFragment()
            fragment.arguments = bundleOf(ARG_MAX_COUNT to maxCount)
            return fragment
        }
    }
}
