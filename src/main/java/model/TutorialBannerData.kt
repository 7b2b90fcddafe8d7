package model

/** TutorialBannerData under the name that the first commit's imports give it. */
typealias TutorialBannerData = portfolio.tutorial.model.TutorialBannerData
