package com.samsung.base.common

/**
 * The screen-state type of the base view models and fragments is the tree's Event marker.
 */
typealias BaseState = Event

/**
 * The one-shot effect type of the base view models and fragments is the tree's Payload marker.
 */
typealias UiEffect = Payload

/*
 * The screens name the state, intent and effect markers in several ways; each is one of the
 * three marker interfaces.
 */
typealias UiState = Event

typealias State = Event

typealias BaseIntent = Marker

typealias UiIntent = Marker

typealias ViewIntent = Marker

typealias MviIntent = Marker

typealias UiAction = Marker

typealias Action = Marker

typealias Effect = Payload
