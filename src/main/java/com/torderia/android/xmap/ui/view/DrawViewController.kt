/*
 * Wraps a drawing surface in a toolbar whose buttons close, undo, clear and pick the pen colour
 * and width, and adds a bottom sheet for saving what was drawn. Stroke data flows one way: the
 * drawing view reports each change of its stroke list, the last non-empty list is copied into
 * drawList, and the save action hands that list to a DrawListSaveController shown in a
 * BottomSheetDialog. Map centre, zoom and bearing reach the same controller through setMapInfo.
 * All three constructors repeat the same wiring, so behaviour does not depend on whether the view
 * is built in code or inflated from XML.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ViewDrawviewControllerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mapbox.geojson.Point

class DrawViewController : ConstraintLayout{

    /**
     * Called only from the close button, after the view is hidden and the canvas cleared.
     */
    var drawViewControllerListener : DrawViewControllerListener? = null

    /**
     * Holds the last non-empty stroke list reported by the drawing view; it is refilled in place
     * with clear and addAll, never replaced.
     */
    private var drawList = ArrayList<DrawView.DrawParams>()

    /**
     * Assigned as the first step of every constructor, before any listener that reads it is
     * registered.
     */
    private lateinit var binding : ViewDrawviewControllerBinding

    private var drawListSaveController : DrawListSaveController? = null

    /**
     * One dialog per view, with the save controller set as its content once and then shown and
     * dismissed repeatedly.
     */
    private var drawListSaveDialog : BottomSheetDialog? = null

    constructor(context: Context) : super(context) {
        // attachToParent is true, so the inflated layout becomes a child of this ConstraintLayout.
        binding = ViewDrawviewControllerBinding.inflate(LayoutInflater.from(context),this,true)

        // Order matters to a listener: by the time onClose runs, the view is already GONE and the
        // canvas is empty.
        binding.ivClose.setOnClickListener {
            visibility = View.GONE
            binding.drawView.clearCanvas()
            drawViewControllerListener?.onClose()
        }

        binding.ivDrawUnDo.setOnClickListener {
            binding.drawView.undo()
        }

        binding.ivDrawClear.setOnClickListener {
            binding.drawView.clearCanvas()
        }

        binding.tvActionToggle.setOnClickListener {
            // Toggles between VISIBLE and GONE; an INVISIBLE panel counts as not visible and
            // becomes VISIBLE.
            binding.lytAction.visibility = if(binding.lytAction.visibility == VISIBLE) GONE else VISIBLE
        }

        // Any checked id other than the three pen buttons leaves the pen colour unchanged.
        binding.rgPenColor.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbPenYellow -> binding.drawView.setPenColor(Color.YELLOW)
                R.id.rbPenRed -> binding.drawView.setPenColor(Color.RED)
                R.id.rbPenBlue -> binding.drawView.setPenColor(Color.BLUE)
            }
        }

        // fromUser is ignored, so values set from code also change the pen width.
        binding.sliderDraw.addOnChangeListener { slider, value, fromUser ->
            binding.drawView.setPenWidth(value)
        }

        drawListSaveController = DrawListSaveController(context)
        drawListSaveDialog = BottomSheetDialog(context)
        // The controller closes itself by asking this view to dismiss the dialog that hosts it.
        drawListSaveController!!.onDrawListSaveListener = object :
            DrawListSaveController.OnDrawListSaveListener {
            override fun close() {
                drawListSaveDialog?.dismiss()
            }
        }
        // Done once here; a later show reuses the same controller and its state.
        drawListSaveDialog!!.setContentView(drawListSaveController!!)

        binding.drawView.setOnDrawListChangeListener(object :
            DrawView.OnDrawListChangeListener {
            // An empty list hides the save action but leaves the last non-empty copy in
            // drawList untouched.
            override fun onChange(drawList: ArrayList<DrawView.DrawParams>) {
                binding.tvActionSave.visibility = if(drawList.size > 0) VISIBLE else GONE
                if(drawList.size > 0) {
                    this@DrawViewController.drawList.clear()
                    this@DrawViewController.drawList.addAll(drawList)
                }

            }

        })

        binding.tvActionSave.setOnClickListener {
            // This hands over the field's own list object, with no copy made here. After three
            // strokes followed by a clear, the save button is hidden but drawList still holds
            // those three strokes.
            drawListSaveController?.saveDrawList = this.drawList

            drawListSaveDialog?.show()

        }
    }

    /**
     * Same wiring as the code-only constructor; a change to one constructor must be made in all
     * three.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        binding = ViewDrawviewControllerBinding.inflate(LayoutInflater.from(context),this,true)

        binding.ivClose.setOnClickListener {
            visibility = View.GONE
            binding.drawView.clearCanvas()
            drawViewControllerListener?.onClose()
        }

        binding.ivDrawUnDo.setOnClickListener {
            binding.drawView.undo()
        }

        binding.ivDrawClear.setOnClickListener {
            binding.drawView.clearCanvas()
        }

        binding.tvActionToggle.setOnClickListener {
            binding.lytAction.visibility = if(binding.lytAction.visibility == VISIBLE) GONE else VISIBLE
        }

        binding.rgPenColor.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbPenYellow -> binding.drawView.setPenColor(Color.YELLOW)
                R.id.rbPenRed -> binding.drawView.setPenColor(Color.RED)
                R.id.rbPenBlue -> binding.drawView.setPenColor(Color.BLUE)
            }
        }

        binding.sliderDraw.addOnChangeListener { slider, value, fromUser ->
            binding.drawView.setPenWidth(value)
        }

        drawListSaveController = DrawListSaveController(context)
        drawListSaveDialog = BottomSheetDialog(context)
        drawListSaveController!!.onDrawListSaveListener = object :
            DrawListSaveController.OnDrawListSaveListener {
            override fun close() {
                drawListSaveDialog?.dismiss()
            }
        }
        drawListSaveDialog!!.setContentView(drawListSaveController!!)

        binding.drawView.setOnDrawListChangeListener(object :
            DrawView.OnDrawListChangeListener {
            override fun onChange(drawList: ArrayList<DrawView.DrawParams>) {
                binding.tvActionSave.visibility = if(drawList.size > 0) VISIBLE else GONE
                if(drawList.size > 0) {
                    this@DrawViewController.drawList.clear()
                    this@DrawViewController.drawList.addAll(drawList)
                }

            }

        })

        binding.tvActionSave.setOnClickListener {
            drawListSaveController?.saveDrawList = this.drawList

            drawListSaveDialog?.show()

        }
    }

    /**
     * Third copy of the same wiring, used when a default style attribute is supplied.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = ViewDrawviewControllerBinding.inflate(LayoutInflater.from(context),this,true)

        binding.ivClose.setOnClickListener {
            visibility = View.GONE
            binding.drawView.clearCanvas()
            drawViewControllerListener?.onClose()
        }

        binding.ivDrawUnDo.setOnClickListener {
            binding.drawView.undo()
        }

        binding.ivDrawClear.setOnClickListener {
            binding.drawView.clearCanvas()
        }

        binding.tvActionToggle.setOnClickListener {
            binding.lytAction.visibility = if(binding.lytAction.visibility == VISIBLE) GONE else VISIBLE
        }

        binding.rgPenColor.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbPenYellow -> binding.drawView.setPenColor(Color.YELLOW)
                R.id.rbPenRed -> binding.drawView.setPenColor(Color.RED)
                R.id.rbPenBlue -> binding.drawView.setPenColor(Color.BLUE)
            }
        }

        binding.sliderDraw.addOnChangeListener { slider, value, fromUser ->
            binding.drawView.setPenWidth(value)
        }

        drawListSaveController = DrawListSaveController(context)
        drawListSaveDialog = BottomSheetDialog(context)
        drawListSaveController!!.onDrawListSaveListener = object :
            DrawListSaveController.OnDrawListSaveListener {
            override fun close() {
                drawListSaveDialog?.dismiss()
            }
        }
        drawListSaveDialog!!.setContentView(drawListSaveController!!)

        binding.drawView.setOnDrawListChangeListener(object :
            DrawView.OnDrawListChangeListener {
            override fun onChange(drawList: ArrayList<DrawView.DrawParams>) {
                binding.tvActionSave.visibility = if(drawList.size > 0) VISIBLE else GONE
                if(drawList.size > 0) {
                    this@DrawViewController.drawList.clear()
                    this@DrawViewController.drawList.addAll(drawList)
                }

            }

        })

        binding.tvActionSave.setOnClickListener {
            drawListSaveController?.saveDrawList = this.drawList

            drawListSaveDialog?.show()

        }
    }

    /**
     * Only forwards to the save controller; the canvas is not affected, and a null centre is
     * passed on unchanged.
     */
    fun setMapInfo(center : Point?, zoom : Double, bearing : Double){
        drawListSaveController?.setMapInfo(center,zoom,bearing)
    }

    /**
     * Loads strokes into the drawing view; drawList and the save button change only if the drawing
     * view reports the new list through its change listener.
     */
    fun setSaveList(drawList : ArrayList<DrawView.DrawParams>?){
        binding.drawView.setSavedDrawList(drawList)
    }

    /**
     * Unlike the close button, this neither hides the view nor notifies
     * drawViewControllerListener.
     */
    fun clearCanvas(){
        binding.drawView.clearCanvas()

    }

    /**
     * Implemented by the host to learn when the user has closed the drawing tools.
     */
    interface DrawViewControllerListener{
        fun onClose()
    }
}
