package com.samsung.base.common

/**
 * The screen-state type of the base view models and fragments is the tree's Event marker.
 */
typealias BaseState = Event

/**
 * The one-shot effect type of the base view models and fragments is the tree's Payload marker.
 */
typealias UiEffect = Payload
