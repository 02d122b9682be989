/*
 * Fixed ARGB colour constants: the 80 set feeds the dark fallback scheme and the 40 set the light
 * one, while the rest are standalone colours.
 */
package com.mibenor.student.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val primaryColor = Color(0xFFC0A258)
val PrimaryColorLight = Color(0xFFFFF6DE)
val Screen_BG_Color = Color(0xFFFFFCF6)
val BLACK_FONT = Color(0xFF404040)

val RED = Color(0xFFCC0000)
