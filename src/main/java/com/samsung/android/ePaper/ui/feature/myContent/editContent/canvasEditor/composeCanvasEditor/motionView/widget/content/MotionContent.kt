package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content

/** The canvas editor's names for the motion engine's classes. */
typealias MotionImage = motion.ImageItem
typealias MotionText = motion.TextItem
typealias ImageIcon = motion.MotionBorder
typealias ActionEvent = motion.MotionHistory
typealias AppAction = motion.EditAction
