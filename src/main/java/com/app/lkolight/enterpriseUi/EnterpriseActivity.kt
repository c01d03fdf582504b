/*
 * Hosts the enterprise area, where a three-item bottom bar swaps dashboard, users and settings
 * fragments into one container. onCreate builds the bar, creates one instance of each fragment and
 * routes clicks through openFragment, then shows the home tab. A second,
 * BottomNavigationView-style listener maps menu item ids to freshly created fragments and is gated
 * by navigationEnabled.
 */
package com.app.lkolight.enterpriseUi

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.app.lkolight.R
import com.app.lkolight.databinding.ActivityEnterpriseBinding
import com.app.lkolight.ui.startjourney.settings.EnterpriseSettingsFragment
import com.etebarian.meowbottomnavigation.MeowBottomNavigation
import com.google.android.material.bottomnavigation.BottomNavigationView

class EnterpriseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEnterpriseBinding
    lateinit var bottomNavigation : MeowBottomNavigation
    /**
     * Read only by mOnNavigationItemSelectedListener; while it is false, that listener ignores
     * selections.
     */
    var navigationEnabled = true
    /**
     * These ids tie each bar model to a fragment: the click listener compares the clicked model's
     * id against them.
     */
    private val ID_HOME = 1
    private val ID_USERS = 2
    private val ID_SETTINGS = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise)
        binding = ActivityEnterpriseBinding.inflate(layoutInflater)
        // The binding's root replaces the layout set just above, so later findViewById calls
        // search this inflated tree.
        setContentView(binding.root)

        // Bottom navigation bar
        bottomNavigation = findViewById(R.id.bottomNavigation)
        bottomNavigation.add(MeowBottomNavigation.Model(ID_HOME, R.drawable.omera_whiteicon))
        bottomNavigation.add(MeowBottomNavigation.Model(ID_USERS, R.drawable.baseline_person_white_24))
        bottomNavigation.add(MeowBottomNavigation.Model(ID_SETTINGS, R.drawable.baseline_settings_white_24))

        // Each fragment is created once and reused on every tab click, so returning to a tab
        // re-adds the same fragment object instead of a new one.
        val enterpriseHomeFragment = EnterpriseDashboardFragment()
        val enterpriseUsersFragment = EnterpriseUsersFragment()
        val enterpriseSettingsFragment = EnterpriseSettingsFragment()

        bottomNavigation.setOnClickMenuListener {
            val id = it.id
            if (id == ID_HOME) openFragment(enterpriseHomeFragment)
            else if (id == ID_USERS) openFragment(enterpriseUsersFragment)
            else if (id == ID_SETTINGS) openFragment(enterpriseSettingsFragment)
        }
        // Marks home as the selected item in the bar.
        bottomNavigation.show(ID_HOME)

        // This first openFragment call finds the container empty, so home becomes the base with no
        // back-stack entry.
        openFragment(enterpriseHomeFragment)
    }

    /**
     * Each call but the first, into the empty container, adds a back-stack entry, all under the
     * same empty name. Back therefore steps through earlier tabs, then closes the activity.
     */
    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.nav_host_fragment_enterprises, fragment)
        if (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_enterprises) != null) transaction.addToBackStack("")
        transaction.commit()
    }

    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        if (navigationEnabled) {
            when (item.itemId) {
                R.id.navigation_enterprise_home -> {
                    openFragment(EnterpriseDashboardFragment())
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_enterprise_users -> {
                    openFragment(EnterpriseUsersFragment())
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_enterprise_settings -> {
                    openFragment(EnterpriseSettingsFragment())
                    return@OnNavigationItemSelectedListener true
                }
            }
        }
        // Returning false on every other path tells BottomNavigationView not to select the item.
        false
    }
}
