package mediapanel

/** MediaPanel under the name that the first commit's imports give it. */
typealias MediaPanel = panel.MediaPanel
