package screenresult

/** ScreenResultData under the name that the first commit's imports give it. */
typealias ScreenResultData = composite.CompositeScreen.ScreenResultData
