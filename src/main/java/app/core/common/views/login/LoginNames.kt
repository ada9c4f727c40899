package app.core.common.views.login

// The names under which the log-in screen imports its listeners and observers.
typealias ForgotPasswordSpan = app.login.watchers.ForgotPasswordSpan
typealias LoginButtonListener = app.login.watchers.LoginButtonClickListener
typealias LoginResultObserver = app.login.watchers.LoginStatusObserver
typealias LoginStatusObserver = app.login.watchers.LoginButtonStateObserver
